/*
 * BASE stands for the overview menu, not a skill; menu code subtracts one from ordinals, so BASE
 * must stay first.
 */
package gk.skyblock.utils.enums;

public enum SkillType {
    BASE("Base"),
    COMBAT("Combat"),
    MINING("Mining"),
    FORAGING("Foraging");

    private final String name;

    SkillType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
