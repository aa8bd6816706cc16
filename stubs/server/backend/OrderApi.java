/*
 * Part of the backend replacement (see Backend): mall orders, their payment and invoices.
 */
package backend;

class OrderApi {
    static void register(Backend b) {
    }
}
