/*
 * Each test runs the real activity and fragments under Robolectric, while a MockWebServer answers
 * their calls from the answers map and logs every request into requests. The map is keyed by path
 * without the leading slash. setUp stubs TaskResult first because Tasks opens at start, and a path
 * with no answer gets a 404. Tests swap answers between steps to drive a screen through several
 * replies. They then check the recorded requests with to() and sent(), the views with text() and
 * rows(), and toasts, dialogs and started activities through Robolectric shadows.
 */
package com.brivivan.clock;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.clock.Fragment.BasicFragment;
import com.brivivan.clock.Fragment.FragmentProfit;
import com.brivivan.clock.Helper.LoginPrefe;
import com.brivivan.clock.activity.BlackPaperAct;
import com.brivivan.clock.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each screen of the app, started from the main activity's menu, against a mock server on the port
 * of MainString()'s URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Started in setUp and shut down after each test, so no request or answer outlives its test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Concurrent because the dispatcher reads it on the server's threads while the test writes it
     * on the main thread.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Copy-on-write for the same reason: to() iterates it while late requests may still be added.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        answer("TaskResult", "{'VwTot':'20','VwLeft':'12','ClikTot':'10','ClikLeft':'4','InstllTot':'5','InstllLeft':'5'}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // A request for /EarnData looks up the key EarnData.
                MockResponse answer = answers.get(request.getPath().substring(1));
                // Unanswered paths get 404 instead of hanging, which the screens report as Server
                // Error.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        // start throws an IOException when that port is busy, so every test then fails in setUp.
        server.start(HttpUrl.get(new BasicFragment().MainString()).port());
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void answer(String path, String json) {
        // Lets stubs be written with single quotes: every ' becomes ", so a stub value can't
        // itself contain a single quote.
        answers.put(path, new MockResponse().setBody(json.replace('\'', '"')));
    }

    private void start() {
        // Signs in as user 101, with the token and key that sent() later expects in every signed
        // request.
        activity = Host.start("101", "9800000101", "ASHA101", "tok-1", "key-1");
    }

    /**
     * Filters by exact path, so a request with a query string would not be counted.
     */
    private List<RecordedRequest> to(String path) {
        List<RecordedRequest> to = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getPath().equals("/" + path)) {
                to.add(request);
            }
        }
        return to;
    }

    /** The body of the last request to this path, after checking that it was signed in. */
    private JsonObject sent(String path) {
        List<RecordedRequest> to = to(path);
        // Throws when no request reached the path, so calling sent() also proves that one was
        // made.
        RecordedRequest last = to.get(to.size() - 1);
        assertEquals("Bearer tok-1", last.getHeader("Authorization"));
        // readUtf8 consumes the recorded body, so a second sent() that lands on the same last
        // request finds it already read.
        JsonObject body = JsonParser.parseString(last.getBody().readUtf8()).getAsJsonObject();
        assertEquals("101", body.get("mUsr").getAsString());
        assertEquals("key-1", body.get("Alter").getAsString());
        return body;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    private String cue() {
        // Only the cue library's toasts have this custom view; plain toasts such as "Enter Amount"
        // are checked with getTextOfLatestToast instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.fxn.cue.R.id.custom_text)).getText().toString();
    }

    /** The texts of the views with these ids in each row that the list shows. */
    private List<String> rows(int listId, int... ids) {
        // Only rows laid out as child views are read, which for these short lists is every row.
        // Passing txt_status and txt_amount gives one string per row, such as "Success|300 Rs|".
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                line.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
            }
            rows.add(line.toString());
        }
        return rows;
    }

    @Test
    public void menuListsScreensAndShowsTheChosenOne() {
        answer("EarnData", "{'EnAll':'1','EnCrntBal':'1','EnUsed':'0'}");
        start();
        ListView menu = activity.findViewById(R.id.menu);
        // Eight labels and eight drawer images, one for each case of screen().
        assertEquals(8, menu.getCount());
        assertEquals("Notifications", menu.getItemAtPosition(6));
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.drawer)).getAdapter().getItemCount());
        // Row 0 is already selected because onCreate posts open(0), and that post has run by the
        // time start() returns.
        assertTrue(menu.getChildAt(0).isSelected());
        Host.open(activity, "Profit");
        assertTrue(menu.getChildAt(1).isSelected());
        // Opening Profit clears the earlier row, so only one row is ever marked.
        assertFalse(menu.getChildAt(0).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentProfit);
    }

    @Test
    public void tasksShowCountsAndStartOpensTheTaskScreen() {
        start();
        // Tasks loads on its own at start; sent() checks that the request was signed.
        sent("TaskResult");
        // Each stub value lands in its own text view, so reading the six views in stub key order
        // gives the stub values unchanged.
        assertEquals("20 12 10 4 5 5", text(R.id.tot_imp) + " " + text(R.id.rem_imp) + " " + text(R.id.tot_clk) + " "
                + text(R.id.rem_clik) + " " + text(R.id.tot_dwn) + " " + text(R.id.rem_dwn));
        // Counts are still left in the default stub (12, 4 and 5), so Start opens BlackPaperAct.
        click(R.id.btnstart);
        assertEquals(BlackPaperAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tasksAllDoneShowCueInsteadOfTheTaskScreen() {
        // All three remaining counts are 0, which makes Start show the cue toast and start
        // nothing.
        answer("TaskResult", "{'VwTot':'20','VwLeft':'0','ClikTot':'10','ClikLeft':'0','InstllTot':'5','InstllLeft':'0'}");
        start();
        click(R.id.btnstart);
        assertEquals("Your task is complete for today", cue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void profitShowsEarnings() {
        answer("EarnData", "{'EnAll':'750','EnCrntBal':'450','EnUsed':'300'}");
        start();
        Host.open(activity, "Profit");
        sent("EarnData");
        // EnAll, EnCrntBal and EnUsed appear unchanged in total_txt, remain_txt and use_txt.
        assertEquals("750 450 300", text(R.id.total_txt) + " " + text(R.id.remain_txt) + " " + text(R.id.use_txt));
    }

    @Test
    public void historyListsAppeals() {
        answer("WdAppealList", "{'WdAppealLists':[{'IsGiven':'true','ReqstAmt':'300','No':'98001','Date':'2026-11-20'},"
                + "{'IsGiven':'false','ReqstAmt':'50','No':'98001','Date':'2026-12-15'}]}");
        start();
        Host.open(activity, "History");
        sent("WdAppealList");
        // IsGiven "true" shows as Success and "false" as Pending, the amount gets a " Rs" suffix,
        // and No and Date pass through as sent.
        assertEquals("[Success|300 Rs|98001|2026-11-20|, Pending|50 Rs|98001|2026-12-15|]",
                rows(R.id.list_his, R.id.txt_status, R.id.txt_amount, R.id.txt_number, R.id.txt_date).toString());
    }

    @Test
    public void groupListsChildren() {
        answer("ChildTree", "{'Childs':[{'SigninId':'98002','mUsrName':'Ravi','Child':'1'},{'SigninId':'98003','mUsrName':'Meena','Child':'0'}]}");
        start();
        Host.open(activity, "Group");
        sent("ChildTree");
        // One row per child, in reply order, showing SigninId, mUsrName and Child.
        assertEquals("[98002|Ravi|1|, 98003|Meena|0|]", rows(R.id.list_group, R.id.txt_number, R.id.txt_name, R.id.txt_count).toString());
        // Its view is created again on the same screen, as on a return from the back stack.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment group = fragments.findFragmentById(R.id.container);
        // commitNow applies each change at once, so the detach destroys the view and the attach
        // runs onCreateView again before the check below.
        fragments.beginTransaction().detach(group).commitNow();
        fragments.beginTransaction().attach(group).commitNow();
        Host.settle();
        // Still the same two rows, not four and not none: the rebuilt view shows the list exactly
        // once.
        assertEquals("[98002|Ravi|1|, 98003|Meena|0|]", rows(R.id.list_group, R.id.txt_number, R.id.txt_name, R.id.txt_count).toString());
    }

    @Test
    public void rechargeSendsAppealShowsResultAndReloads() {
        answer("Remuneration", "{'Flag':'0','Info':'','PRID':'PR7','RechargeAmt':'450'}");
        answer("WithdrawAppeal", "{'Info':'Your recharge of 50 Rs is requested'}");
        start();
        Host.open(activity, "Recharge");
        sent("Remuneration");
        // The amount field starts with RechargeAmt from the Remuneration reply.
        assertEquals("450", text(R.id.edt_amount));
        ((EditText) activity.findViewById(R.id.edt_amount)).setText("50");
        click(R.id.btn_recahrge);
        JsonObject body = sent("WithdrawAppeal");
        // The appeal carries the typed amount, the PRID from Remuneration, the stored mobile
        // number and an OpId of "1".
        assertEquals("50 PR7 9800000101 1", body.get("Enamt").getAsString() + " " + body.get("PRID").getAsString() + " "
                + body.get("SigninId").getAsString() + " " + body.get("OpId").getAsString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The appeal reply's Info fills the result dialog's responcetext view.
        assertEquals("Your recharge of 50 Rs is requested", ((TextView) dialog.findViewById(R.id.responcetext)).getText().toString());
        // Swapped before confirming, so the reload that follows gets Flag 1 and no PRID.
        answer("Remuneration", "{'Flag':'1','Info':'Your recharge of 50 Rs is pending'}");
        // Confirming closes the dialog and loads Remuneration again, as the checks after settle
        // show.
        dialog.findViewById(R.id.btnconfirm).performClick();
        Host.settle();
        assertFalse(dialog.isShowing());
        assertEquals("Your recharge of 50 Rs is pending", text(R.id.edt_amount));
        // With Flag 1 the Info message replaces the amount and the recharge button is disabled.
        assertFalse(activity.findViewById(R.id.btn_recahrge).isEnabled());
    }

    @Test
    public void rechargeOfEmptyAmountSendsNothing() {
        answer("Remuneration", "{'Flag':'0','Info':'','PRID':'PR7','RechargeAmt':'450'}");
        start();
        Host.open(activity, "Recharge");
        ((EditText) activity.findViewById(R.id.edt_amount)).setText("");
        click(R.id.btn_recahrge);
        // An empty amount is stopped before any request, with a plain toast rather than a cue
        // toast.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(0, to("WithdrawAppeal").size());
    }

    @Test
    public void referralAcceptedIsStored() {
        answer("UsrReferal", "{'Flag':'0','Info':'ReferalCode updated'}");
        start();
        Host.open(activity, "Referral");
        // The field starts with the referral code stored at sign-in.
        assertEquals("ASHA101", text(R.id.edt_referal));
        ((EditText) activity.findViewById(R.id.edt_referal)).setText("NEW1");
        click(R.id.btn_update);
        assertEquals("NEW1", sent("UsrReferal").get("mUsrReferal").getAsString());
        assertEquals("Referral code successfully updated", cue());
        // An accepted code (Flag 0) is written to LoginPrefe, replacing the code given at start.
        assertEquals("NEW1", new LoginPrefe(activity).getKEY_Referral());
    }

    @Test
    public void referralEmptyOrRefusedKeepsTheStoredCode() {
        answer("UsrReferal", "{'Flag':'1','Info':'Please Enter another ReferalCode'}");
        start();
        Host.open(activity, "Referral");
        ((EditText) activity.findViewById(R.id.edt_referal)).setText("");
        click(R.id.btn_update);
        // Empty input is stopped on the device with a cue toast, and no request goes out.
        assertEquals("Please enter referral code", cue());
        assertEquals(0, to("UsrReferal").size());
        ((EditText) activity.findViewById(R.id.edt_referal)).setText("RAVI102");
        click(R.id.btn_update);
        // For Flag 1 the toast text differs from the server's Info string, and the stored code is
        // left as it was.
        assertEquals("Please enter another referralcode", cue());
        assertEquals("ASHA101", new LoginPrefe(activity).getKEY_Referral());
    }

    @Test
    public void notificationsListEveryNote() {
        answer("Notifications", "{'Notificationlists':[{'Note':'New tasks at 9'},{'Note':'Recharges in two days'}]}");
        start();
        Host.open(activity, "Notifications");
        // The notifications request goes out without an Authorization header, unlike the signed
        // requests that sent() checks.
        assertNull(requests.get(requests.size() - 1).getHeader("Authorization"));
        // One row per note, even though every row's wrapper holds the whole list.
        assertEquals("[New tasks at 9|, Recharges in two days|]", rows(R.id.list_noti, R.id.tv_news).toString());
    }

    @Test
    public void offlineShowsToastAndFailedCallShowsServerError() {
        start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the fragment only shows a toast, and no request reaches the
        // server.
        shadowOf(manager).setActiveNetworkInfo(null);
        Host.open(activity, "Profit");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, to("EarnData").size());
        // Restored before the second attempt, so the connection check passes and the request is
        // sent.
        shadowOf(manager).setActiveNetworkInfo(online);
        // The server drops the connection at once, so the call ends in onFailure rather than with
        // a status code.
        answers.put("EarnData", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Host.open(activity, "Profit");
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    private void assertServerError() {
        // Host.waiting() being false means the progress dialog was closed on the error path.
        assertFalse(Host.waiting());
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        // Reset so that the next check can't pass on this same toast.
        ShadowToast.reset();
    }

    @Test
    public void errorStatusClosesTheDialogAndShowsServerError() {
        // With no answers at all, every path, TaskResult included, gets a 404.
        answers.clear();
        start();
        // This first check covers the Tasks screen that opens at start.
        assertServerError();
        for (String entry : new String[]{"Profit", "History", "Group", "Notifications", "Recharge"}) {
            Host.open(activity, entry);
            assertServerError();
        }
        ((EditText) activity.findViewById(R.id.edt_amount)).setText("50");
        click(R.id.btn_recahrge);
        assertServerError();
        Host.open(activity, "Referral");
        click(R.id.btn_update);
        assertServerError();
        // Both buttons still sent their requests; the errors came from the 404 replies alone.
        assertEquals(2, to("WithdrawAppeal").size() + to("UsrReferal").size());
    }

    /** Opens the menu entry at this position, and goes on to Instructions before its late reply comes. */
    private void leave(int position, String path, MockResponse reply) {
        // The 300 ms header delay keeps the reply in flight until Instructions has replaced the
        // screen.
        answers.put(path, reply.setHeadersDelay(300, TimeUnit.MILLISECONDS));
        ((ListView) activity.findViewById(R.id.menu)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        Host.open(activity, "Instructions");
    }

    @Test
    public void repliesAfterLeavingAScreenShowNothing() {
        start();
        // The reply sends headers and then cuts the connection partway through the body, so the
        // client sees a failure only after the screen has gone.
        MockResponse cut = new MockResponse().setBody("{\"Info\":\"0123456789\"}").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
        // Positions are menu indexes: 0 Tasks, 1 Profit, 2 History, 3 Group, 4 Recharge and 6
        // Notifications. Referral, at 5, is left out because it sends only on a click.
        leave(0, "TaskResult", cut);
        leave(1, "EarnData", cut);
        leave(2, "WdAppealList", cut);
        leave(3, "ChildTree", cut);
        leave(4, "Remuneration", cut);
        leave(6, "Notifications", cut);
        // Well-formed late replies for the two list screens, which must set no adapter and show no
        // toast once their fragment has left.
        leave(2, "WdAppealList", new MockResponse().setBody("{\"WdAppealLists\":[{\"IsGiven\":\"true\"}]}"));
        leave(6, "Notifications", new MockResponse().setBody("{\"Notificationlists\":[{\"Note\":\"New tasks at 9\"}]}"));
        answer("Remuneration", "{'Flag':'0','Info':'','PRID':'PR7','RechargeAmt':'450'}");
        Host.open(activity, "Recharge");
        answers.put("WithdrawAppeal", new MockResponse().setBody("{\"Info\":\"requested\"}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        // Clicked without settle, so the WithdrawAppeal reply is still delayed when Instructions
        // opens.
        activity.findViewById(R.id.btn_recahrge).performClick();
        Host.open(activity, "Instructions");
        Host.open(activity, "Referral");
        ((EditText) activity.findViewById(R.id.edt_referal)).setText("NEW1");
        answers.put("UsrReferal", new MockResponse().setBody("{\"Flag\":\"0\",\"Info\":\"ReferalCode updated\"}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        activity.findViewById(R.id.btn_update).performClick();
        Host.open(activity, "Instructions");
        // Both requests were sent, so the checks below are about how their late replies are
        // handled.
        assertEquals(2, to("WithdrawAppeal").size() + to("UsrReferal").size());
        // No toast at all: neither the cut replies nor the late successes showed one.
        assertNull(ShadowToast.getLatestToast());
        // ProgressDialog extends AlertDialog, so the latest AlertDialog here is a progress dialog,
        // not a recharge result dialog with responcetext.
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.responcetext));
        // The late accepted referral is still stored, even though its screen had already gone.
        assertEquals("NEW1", new LoginPrefe(activity).getKEY_Referral());
    }
}
