package gk.skyblock.pets.listeners;

import gk.skyblock.pets.PlayerPet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * Whether each player sees pets. Bukkit cannot hide an entity from one viewer, so a hidden pet
 * loses its name and head for everyone.
 */
public class PetInventoryClickListener {
    private static final HashMap<UUID, Boolean> visible = new HashMap<>();

    public static void setVisible(Player p, boolean see) {
        visible.put(p.getUniqueId(), see);
        PlayerPet pp = PlayerPet.get(p.getUniqueId());
        refreshVisibility(new ArrayList<>(Arrays.asList(pp.getFirstArmorStand(), pp.getSecondArmorStand())));
    }

    /**
     * Shows or hides each pet stand by its owner's choice, shown when the owner made none.
     */
    public static void refreshVisibility(ArrayList<ArmorStand> stands) {
        for (ArmorStand stand : stands) {
            PlayerPet pp = stand == null ? null : PlayerPet.of(stand);
            if (pp != null) pp.show(visible.getOrDefault(pp.getOwner().getUniqueId(), true));
        }
    }
}
