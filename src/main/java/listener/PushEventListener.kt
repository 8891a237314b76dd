/*
 * What GamebaseToastPush.addListener takes: a listener of push events. PushRegisterListener is
 * the one event it has.
 */
package listener

interface PushEventListener
