/*
 * Covers the search screen reached from the home search view. openSearch opens it and keeps its
 * text box and result list in fields, which each test then drives. Typed text and voice input both
 * lead to results, checked by id, and a query with no hits shows the error panel. The exit button
 * must clear the text and results, even when an answer comes back after clearing. Back returns to
 * the home fragment.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;
import com.sellania.tiin.ui.main_activity.fragment_search.FragmentSearch;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SearchTest extends AppTest {

    private EditText box;
    private RecyclerView results;

    private void openSearch() throws Exception {
        startMain();
        click(R.id.search_view);
        idleFor(600);
        assertTrue(top() instanceof FragmentSearch);
        box = activity.findViewById(R.id.edt_search);
        results = activity.findViewById(R.id.recycler_search);
    }

    private void type(String text) {
        box.setText(text);
        idleFor(600);
    }

    @Test
    public void typedTextShowsItsResultsAndClearingEmptiesThem() throws Exception {
        openSearch();
        type("phuong");
        // Only news 4001 matches "phuong", so the result ids must equal exactly that one-item
        // list.
        waitFor(() -> ids(results).equals(Arrays.asList(4001L)));

        click(R.id.iv_exit);
        idleFor(600);
        assertEquals("", box.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_search).getVisibility());

        // The text is set and cleared before any idle, so a search that is still pending then
        // answers after the clear; letLateAnswersArrive lets it come in, and the list must still
        // stay empty.
        box.setText("phuong");
        click(R.id.iv_exit);
        idleFor(600);
        letLateAnswersArrive();
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void textWithNoHitShowsTheNoResultPanel() throws Exception {
        openSearch();
        type("không có tin này");
        final View panel = top().getView().findViewById(R.id.ll_error);
        // The no-hit panel appears only once the answer is in, hence the wait instead of a direct
        // check.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void aVoiceResultFillsTheBoxAndSearches() throws Exception {
        openSearch();
        click(R.id.iv_voice);
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Đà Lạt", "da lat")));
        // The recognizer returns two candidates; only the first, "Đà Lạt", goes into the box, and
        // it leads to news 4004.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Đà Lạt", box.getText().toString());
        idleFor(600);
        waitFor(() -> ids(results).equals(Arrays.asList(4004L)));
    }

    @Test
    public void backFromSearchReturnsHome() throws Exception {
        openSearch();
        activity.onBackPressed();
        idleFor(600);
        assertTrue(top() instanceof FragmentMain);
    }
}
