// Stand-in for the Bukkit API: a player's inventory; prints each item put into it.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack[] items = new ItemStack[36];
    private final String owner;

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
        System.out.println(owner + " got " + item);
    }
}
