/*
 * Holds a login verdict: whether access is allowed, plus its message.
 */
package games.dmg.accountmanager;

record AccessDecision(boolean allowed, String message) {
}
