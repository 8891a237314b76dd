/*
 * What a listener of the terms module is: GamebaseTerms.addListener takes any TermsCallback, and
 * TermsUpdateListener is the one kind it tells of events.
 */
package terms

interface TermsCallback
