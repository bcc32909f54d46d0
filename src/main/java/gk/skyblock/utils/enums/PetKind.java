/*
 * Holds a single constant, Combat, with no fields or methods.
 */
package gk.skyblock.utils.enums;

public enum PetKind {
    Combat
}
