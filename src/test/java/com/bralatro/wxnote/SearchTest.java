package com.bralatro.wxnote;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.youxu.server.YouxuServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppTestCase {

    private WXNoteMainActivity main;

    private List<String> search(Runnable tap) throws Exception {
        // Pops the top back-stack entry, closing the last result screen so each search starts from
        // the main list.
        main.getFragmentManager().popBackStackImmediate(null, 0);
        main.findViewById(R.id.icon_search).performClick();
        // The tags must be loaded before tapping, or the tag search would find no "work" entry.
        waitFor(() -> main.findViewById(R.id.searched_tag_group) != null
                && findText(layout(main.findViewById(R.id.searched_tag_group)), "work") != null);
        tap.run();
        // A search with no match shows only the hint, so waiting for rows alone would never end.
        waitFor(() -> main.findViewById(R.id.searched_tag_group) == null
                && (rowTitles(main).size() > 0 || main.findViewById(R.id.search_hint_view).isShown()));
        return rowTitles(main);
    }

    private Runnable tapView(int id) {
        return () -> main.findViewById(id).performClick();
    }

    private Runnable typeKeyword(String keyword) {
        return () -> {
            EditText input = (EditText) main.findViewById(R.id.header_search_input);
            input.setText(keyword);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        };
    }

    @Test
    public void searchesListExactlyTheMatchingNotes() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Team lunch").put("content", "Lunch with the team")
                .put("type", "CALENDAR").put("tags", new JSONArray().put("work")));
        server.addNote(user.account, new JSONObject().put("title", "Recipe").put("images", new JSONArray().put("a.png")));
        server.addNote(user.account, new JSONObject().put("title", "Article")
                .put("links", new JSONArray().put(new JSONObject().put("title", "Tips").put("url", "http://example.org"))));
        server.addNote(user.account, new JSONObject().put("title", "Plain").put("content", "nothing special"));
        // "Plain" matches none of the searches below, so each result list must hold exactly one
        // note.
        main = openMainWith("Plain");

        assertEquals(Arrays.asList("Team lunch"), search(tapView(R.id.type_calendar)));
        assertEquals(Arrays.asList("Recipe"), search(tapView(R.id.type_image)));
        assertEquals(Arrays.asList("Article"), search(tapView(R.id.type_link)));
        assertEquals(Arrays.asList("Team lunch"), search(() -> findText(main.findViewById(R.id.searched_tag_group), "work").performClick()));
        // "team" is in the content of "Team lunch" and in no other note.
        assertEquals(Arrays.asList("Team lunch"), search(typeKeyword("team")));

        tapRow(main, "Team lunch");
        waitFor(() -> main.findViewById(R.id.note_body) != null
                && "Team lunch".equals(((TextView) main.findViewById(R.id.note_body)).getText().toString()));
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheHint() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Plain").put("content", "nothing special").put("tags", new JSONArray().put("work")));
        main = openMainWith("Plain");
        // An empty list means the wait above ended on the hint, not on rows.
        assertEquals(0, search(typeKeyword("zebra")).size());
        TextView hint = (TextView) main.findViewById(R.id.search_hint_view);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("No note matches \"zebra\"", hint.getText().toString());
    }
}
