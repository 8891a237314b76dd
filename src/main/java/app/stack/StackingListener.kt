/*
 * The stack a StackOperation is built for.
 */
package app.stack

interface StackingListener
