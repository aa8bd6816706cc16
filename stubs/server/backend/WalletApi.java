/*
 * Part of the backend replacement (see Backend): the wallet: balance log, recharge, withdraw, Alipay and bank details, settlement.
 */
package backend;

class WalletApi {
    static void register(Backend b) {
    }
}
