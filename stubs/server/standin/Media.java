package standin;

/** The stand-in server's endpoints for visit photos and videos (modules familytask, common, upphotovideo). */
class Media {
    static void register(StandInServer s) {
    }
}
