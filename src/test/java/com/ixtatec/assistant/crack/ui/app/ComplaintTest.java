package com.ixtatec.assistant.crack.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ixtatec.assistant.crack.CompositeRecord;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.PackageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

/** The complaint forms: a checked form reaches the stand-in as a feedback with its options bitmask and text. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gameComplaintIsRefusedEmptyAndSentWithItsOptions() throws Exception {
        PackageUtils.launchComplaintActivity(host, "1001", "Star Miner", "com.standin.starminer", null);
        Activity form = start(ComplaintActivity.class);
        ((EditText) form.findViewById(R.id.et_contact)).setText("me@example.org");
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.warning_message_too_short), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((CheckBox) form.findViewById(R.id.ckb_optional0)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.ckb_optional3)).setChecked(true);
        ((EditText) form.findViewById(R.id.tv_message)).setText("crashes");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(form.isFinishing());

        CompositeRecord feedback = feedback();
        assertEquals(0x01 | 0x80, feedback.getOptions());
        assertEquals("1001", feedback.getGameId());
        assertEquals("crashes(contact:me@example.org)", feedback.getContent());
    }

    @Test
    public void packageComplaintAnswersOneChoicePerQuestion() throws Exception {
        PackageUtils.launchComplaintActivity(host, null, null, null, "77");
        Activity form = start(ComplaintFromAssistantActivity.class);
        ((EditText) form.findViewById(R.id.et_contact)).setText("me@example.org");
        form.findViewById(R.id.ckb_optional0).performClick();
        form.findViewById(R.id.ckb_optional3).performClick();
        assertFalse(((RadioButton) form.findViewById(R.id.ckb_optional0)).isChecked());
        form.findViewById(R.id.ckb_optional7).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(form.isFinishing());

        CompositeRecord feedback = feedback();
        assertEquals(0x1000 | 0x10000, feedback.getOptions());
        assertEquals("77", feedback.getApkId());
        assertEquals("(contact:me@example.org)", feedback.getContent());
    }

    private Activity start(Class<? extends Activity> type) {
        Activity form = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** The feedback the stand-in received (the request runs off the main thread). */
    private CompositeRecord feedback() throws Exception {
        for (int i = 0; i < 200; i++) {
            List<StandInServer.Request> received = server.receivedOn("/api/feedback");
            if (!received.isEmpty()) {
                byte[] body = received.get(0).parts.get("file");
                assertNotNull(body);
                CompositeRecord feedback = new CompositeRecord();
                feedback.mergeFrom(body);
                return feedback;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no feedback received");
    }
}
