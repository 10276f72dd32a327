/*
 * Robolectric tests of UserHomepageActivity11: a profile header above a paged article list, a
 * follow toggle and pull to refresh, all fed by the server. Each test opens the activity with a
 * "userID" extra and polls with waitFor until answers reach the adapter. The tests read the
 * activity's recyclerView and focusView and reflect into the private pageIndex and mListener
 * fields, so renaming those breaks them. Counts follow BackendStub's user "1" with 12 articles in
 * pages of 10: page 1 gives 10, page 2 the last 2, page 3 none.
 */
package com.lorromex.aijiyuan._activity._subscribe._user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan.ServerTestBase;
import com.lorromex.aijiyuan._activity._news.NewsAreaBean;
import com.wrq.library.base.BaseRefreshActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class UserHomepageActivity11Test extends ServerTestBase {

    private UserHomepageActivity11 open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity11.class).putExtra("userID", userId);
        return Robolectric.buildActivity(UserHomepageActivity11.class, intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapter(UserHomepageActivity11 activity) {
        return (BaseQuickAdapter<?, ?>) activity.recyclerView.getAdapter();
    }

    private static String headerText(UserHomepageActivity11 activity, int id) {
        // Header views are found through focusView's parent, so focusView must sit in the same
        // layout as these ids.
        return ((TextView) ((View) activity.focusView.getParent()).findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, Class<?> declaring, String name) throws ReflectiveOperationException {
        // getDeclaredField ignores inherited fields, so the caller names the declaring class, e.g.
        // BaseRefreshActivity for pageIndex.
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Shows the list's end, binding its last item. */
    private static void scrollToEnd(UserHomepageActivity11 activity) {
        // BaseQuickAdapter asks for the next page when it binds the last data item; idling the
        // paused main looper for 100 ms lets the scroll lay out and bind it.
        activity.recyclerView.scrollToPosition(adapter(activity).getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void loadsTheProfileHeaderAndTheFirstPage() throws Exception {
        UserHomepageActivity11 activity = open("1");
        waitFor(() -> adapter(activity).getData().size() == 10);
        assertEquals(1, adapter(activity).getHeaderLayoutCount());
        // Each header count comes first, then a line break and the label: 12 from the user's
        // articleNum, 0 fans from subNum.
        assertEquals("12\n发布", headerText(activity, R.id.tv_publish));
        assertEquals("0\n粉丝", headerText(activity, R.id.tv_fans));
        assertEquals("本地新闻", headerText(activity, R.id.tv_address));
        assertEquals("简介：每天报道本地新闻", headerText(activity, R.id.tv_des));
        assertEquals("关注", activity.focusView.getText().toString());
        assertFalse(activity.focusView.isChecked());
        click(((View) activity.focusView.getParent()).findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollingLoadsTheNextPagesUntilEmptyAndRefreshStartsOver() throws Exception {
        UserHomepageActivity11 activity = open("1");
        waitFor(() -> adapter(activity).getData().size() == 10);
        scrollToEnd(activity);
        waitFor(() -> adapter(activity).getData().size() == 12);
        // Page 2 appends articles 11 and 12 after the first ten, so index 10 holds "文章11".
        assertEquals("文章11", ((NewsAreaBean) adapter(activity).getData().get(10)).getArticleTitle());
        scrollToEnd(activity);
        settle(); // page 3 comes back empty
        adapter(activity).notifyDataSetChanged(); // binds the last item again
        // Once loading more is ended, BaseQuickAdapter requests nothing more until setNewData, so
        // this rebinding must leave the data at 12.
        scrollToEnd(activity);
        assertEquals(3, field(activity, BaseRefreshActivity.class, "pageIndex")); // the empty page 3 ended loading more
        assertEquals(12, adapter(activity).getData().size());

        activity.recyclerView.scrollToPosition(0); // else page 1's end asks for page 2
        // The refresh listener is called directly through the private field instead of by a swipe
        // gesture.
        SwipeRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) field(refreshLayout, SwipeRefreshLayout.class, "mListener")).onRefresh();
        waitFor(() -> adapter(activity).getData().size() == 10);
        // BaseQuickAdapter keeps all header views in one LinearLayout, so a refresh that added the
        // header again would give two children here.
        assertEquals(1, ((ViewGroup) activity.focusView.getParent().getParent()).getChildCount()); // one header
        // Paging works again after a refresh, so the ended load-more state was reset.
        scrollToEnd(activity);
        waitFor(() -> adapter(activity).getData().size() == 12);
    }

    @Test
    public void theFocusButtonTogglesFollowing() throws Exception {
        UserHomepageActivity11 activity = open("1");
        waitFor(() -> activity.focusView != null);
        // Each follow request flips the server's isSub and moves its fan count by one.
        click(activity.focusView);
        waitFor(() -> activity.focusView.isChecked());
        assertEquals("已关注", activity.focusView.getText().toString());

        // A fresh activity reads the followed state back from the server: one fan and a checked
        // button.
        UserHomepageActivity11 again = open("1");
        waitFor(() -> again.focusView != null);
        assertEquals("1\n粉丝", headerText(again, R.id.tv_fans));
        assertTrue(again.focusView.isChecked());
    }

    @Test
    public void anUnknownUserShowsTheServersMessage() throws Exception {
        UserHomepageActivity11 activity = open("nobody");
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, adapter(activity).getItemCount());
    }
}
