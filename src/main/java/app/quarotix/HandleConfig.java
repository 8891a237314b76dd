/*
 * The settings NoOpHandle.create takes (and ignores).
 */
package app.quarotix;

public interface HandleConfig {
}
