package standin;

/** The stand-in server's endpoints for business orders, credit queries and credit reports (modules credit, creditreport, select_car_type). */
class Credit {
    static void register(StandInServer s) {
    }
}
