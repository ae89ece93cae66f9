// Stand-in for the Bukkit API: a player's inventory; prints each item put into it.
package org.bukkit.inventory;

import java.util.HashMap;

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

    /**
     * Each item takes a fresh empty slot, whereas Bukkit's addItem first merges items into
     * matching partial stacks.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            if (firstEmpty() < 0) {
                left.put(i, add[i]);
            } else {
                items[firstEmpty()] = add[i];
                System.out.println(owner + " got " + add[i]);
            }
        }
        return left;
    }
}
