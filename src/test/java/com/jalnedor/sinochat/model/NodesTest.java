/*
 * Checks static helpers in Nodes: the uid taken from the auth stub, random names, dp-to-px, the
 * foreground flag and the two wrap-content layout managers. setUp signs out, so each test starts
 * with no user in the shared auth singleton.
 */
package com.jalnedor.sinochat.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NodesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void getUidIsNullWhenSignedOut() {
        // With nobody signed in the uid is null; once a user is set it is that user's uid.
        assertNull(Nodes.getUid());

        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser("u1", "a@example.com", true, "password"));
        assertEquals("u1", Nodes.getUid());
    }

    @Test
    public void randomNameHasOneToFourteenPrintableCharacters() {
        // 300 draws to meet the length range, each name 1 to 14 characters with every char from 32
        // to 127.
        for (int i = 0; i < 300; i++) {
            String name = Nodes.getRandomName();
            assertTrue(name, name.length() >= 1 && name.length() <= 14);
            for (char c : name.toCharArray()) {
                assertTrue(c >= 32 && c <= 127);
            }
        }
    }

    @Test
    public void toPxScalesByDensityAndTruncates() {
        // Density 2.75 turns 10 into 27.5, which must truncate to 27, not round to 28.
        ctx.getResources().getDisplayMetrics().density = 2.75f;

        assertEquals(27, Nodes.toPx(ctx, 10));
    }

    @Test
    public void setAppForegroundKeepsTheFlagWhenTheWriteThrows() {
        // Signed out, the uid is null and the write the test name refers to throws; the flag must
        // still hold the last value set.
        Nodes.setAppForeground(false);
        Nodes.setAppForeground(true);

        assertTrue(Nodes.isAppForeground());
    }

    @Test
    public void wrapContentLayoutManagersDropAThrowingLayoutPass() {
        RecyclerView.LayoutManager[] managers = {
                new Nodes.WrapContentLinearLayoutManager(ctx, RecyclerView.VERTICAL, false),
                new Nodes.WrapContentGridLayoutManager(ctx, 2)};
        // Each manager meets its own exception: IndexOutOfBoundsException for the linear one,
        // IllegalStateException for the grid one.
        final RuntimeException[] failures = {new IndexOutOfBoundsException(), new IllegalStateException()};
        for (int i = 0; i < managers.length; i++) {
            final RuntimeException failure = failures[i];
            RecyclerView list = new RecyclerView(ctx);
            list.setLayoutManager(managers[i]);
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Making the one item's holder throws inside the layout pass.
                    throw failure;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

                @Override
                public int getItemCount() {
                    return 1;
                }
            });
            // Exact 100 by 100 measure and layout force a layout pass; with no assertion, the test
            // passes only if the manager drops the exception.
            list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 100, 100);
        }
    }
}
