package standin;

/** The stand-in server's endpoints for my account, wallet, quick orders and dealers (modules mine, quicklyorder, evaluation). */
class Wallet {
    static void register(StandInServer s) {
    }
}
