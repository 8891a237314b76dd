/*
 * One entry of the screen stack: the screen's view, if it has one.
 */
package app.stack

class StackRecord(val fragment: BaseStackView?)
