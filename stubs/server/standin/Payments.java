package standin;

/** The stand-in server's endpoints for payment requests and their audit (module applymoney). */
class Payments {
    static void register(StandInServer s) {
    }
}
