// Stand-in for the 1.8.8 server's NBTBase, the root of its NBT tag types.
package net.minecraft.server.v1_8_R3;

public abstract class NBTBase {
}
