/*
 * Tests of the car valuation screens, which are started directly: the logged-in user's valuation
 * history, and the licence city picker with a simulated GPS fix, a failed location row tapped
 * again, a picked city and its recent-city entry. The last test works RecentCityDao alone, adding
 * nine cities while deleting the oldest once eight are kept, and checks the newest-first order and
 * the lookup by admin code. The first two tests log in first; the DAO test needs no login.
 */
package com.renvetra.linRunShengPi.module.evaluation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.db.dao.RecentCityDao;
import com.renvetra.linRunShengPi.module.evaluation.activity.HistoricalEvaluationActivity;
import com.renvetra.linRunShengPi.module.evaluation.activity.SelectCarLicenceAreaActivity;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.City;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.shown;
import static com.renvetra.linRunShengPi.module.quicklyorder.QuickOrderJobsTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The valuation history and the licence city, started as the host would (nothing in the app opens them); the recent-city table's order. */
public class EvaluationJobsTest extends AppTest {

    @Test
    public void theValuationHistoryListsTheUsersValuations() {
        // Logs in with the test account so that the history request carries a user.
        login(MainActivity.class, "13800000001", "123456");
        HistoricalEvaluationActivity history = Robolectric.buildActivity(HistoricalEvaluationActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rvList);
        // The adapter is set only after loading, so both the null check and a count of at least
        // two are awaited.
        waitFor("the valuations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        List<String> shown = shown(history);
        // shown collects the texts on screen, and the list is the failure message if either value
        // is absent.
        assertTrue(shown.toString(), shown.contains("2020款 奥迪A4L 40TFSI") && shown.contains("8.20万"));
    }

    @Test
    public void aLicenceCityIsPickedFromTheServersListAndKeptAsARecentCity() {
        login(MainActivity.class, "13800000001", "123456");
        // Location permissions, an enabled GPS provider and a fix are in place before the picker
        // is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.65);
        here.setLongitude(117.12);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        SelectCarLicenceAreaActivity area = Robolectric.buildActivity(SelectCarLicenceAreaActivity.class).setup().get();
        RecyclerView list = area.findViewById(R.id.rvCity);
        // The server's city list must give at least five rows.
        waitFor("the cities", () -> list.getAdapter().getItemCount() >= 5);
        android.view.ViewGroup bar = area.findViewById(R.id.toolbar);
        // Every toolbar child must end within the toolbar's height.
        for (int i = 0; i < bar.getChildCount(); i++) assertTrue(bar.getChildAt(i).getBottom() <= bar.getHeight());
        // the host's fix reaches the AMap client, whose city needs AMap's own online service: the row shows the code's failure text
        waitFor("the location", () -> { shadowOf(manager).simulateLocation(here); return shown(area).contains("定位失败"); });
        // a tap on the failed location row locates again
        clickText(area, "定位失败");
        // Tapping a city returns its admin code inside the "city" extra and stores it as the most
        // recent city.
        clickText(area, "青岛");
        assertTrue(shadowOf(area).getResultIntent().getStringExtra("city").contains("370200"));
        assertEquals("青岛", new RecentCityDao(area).getCities().get(0).cityName);
        // A new picker instance reads the stored recent city back and shows it in the recent-city
        // grid.
        SelectCarLicenceAreaActivity again = Robolectric.buildActivity(SelectCarLicenceAreaActivity.class).setup().get();
        waitFor("the recent city", () -> again.findViewById(R.id.gvRecentCity) != null && shown(again).contains("青岛"));
    }

    @Test
    public void recentCitiesListNewestFirstAndTheOldestGoesAtEight() {
        RecentCityDao dao = new RecentCityDao(RuntimeEnvironment.getApplication());
        List<String> added = new ArrayList<>();
        // Nine cities get admin codes 370200 to 371000 in steps of 100. Before the ninth add the
        // count is 8, so the oldest (370200) is deleted first.
        for (int i = 1; i <= 9; i++) {
            City city = new City();
            city.adminCode = String.valueOf(370100 + i * 100);
            city.cityName = "城市" + i;
            if (dao.getCount() >= 8) dao.deleteFirst();
            dao.addCity(city);
            // The expected order is newest first: after the loop it runs from city 9 down to city
            // 1, and its first eight entries are the ones kept.
            added.add(0, city.cityName);
        }
        List<String> kept = new ArrayList<>();
        for (City c : dao.getCities()) kept.add(c.cityName);
        assertEquals(added.subList(0, 8), kept);
        City again = new City();
        again.adminCode = "370300";
        // A City with only the admin code 370300 (city 2, still kept) is found, so no name is
        // needed for the match.
        assertTrue(dao.isExsit(again));
    }
}
