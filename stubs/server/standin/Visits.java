package standin;

/** The stand-in server's endpoints for home-visit tasks, order detail and the visit (module familytask). */
class Visits {
    static void register(StandInServer s) {
    }
}
