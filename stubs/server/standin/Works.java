package standin;

/** The stand-in server's endpoints for loan applications (module application). */
class Works {
    static void register(StandInServer s) {
    }
}
