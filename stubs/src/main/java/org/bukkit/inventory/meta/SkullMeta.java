// Stand-in for the Bukkit API: a head's owner, name and lore.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public String toString() {
        return "owner " + owner + ", " + super.toString();
    }
}
