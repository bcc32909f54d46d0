// Stand-in for Bukkit 1.8.8's org.bukkit.util.Vector.
package org.bukkit.util;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector add(Vector v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Vector subtract(Vector v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public Vector normalize() {
        return multiply(1 / length());
    }

    public double dot(Vector v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public float angle(Vector v) {
        // The cosine is clamped to [-1, 1], so rounding cannot give NaN as Bukkit's unclamped acos
        // can, though a zero-length vector still does.
        return (float) Math.acos(Math.min(1, Math.max(-1, dot(v) / (length() * v.length()))));
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    @Override
    public String toString() {
        return String.format("%.2f, %.2f, %.2f", x, y, z);
    }
}
