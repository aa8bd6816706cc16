/*
 * Part of the backend replacement (see Backend): the member centre (yc/...): ledgers, cards, team, member packages and orders, relatives.
 */
package backend;

class MemberApi {
    static void register(Backend b) {
    }
}
