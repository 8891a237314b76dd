/*
 * Who owns a handle made by NoOpHandle.create (nothing, for the no-op handle).
 */
package app.quarotix;

public interface HandleOwner {
}
