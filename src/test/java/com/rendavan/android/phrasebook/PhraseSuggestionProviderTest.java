/*
 * Robolectric tests that reach the phrase suggestion provider through the application's
 * ContentResolver, checking suggestion query columns, case-insensitive matching and row order, the
 * MIME type, and rejection of other paths.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.*;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest
{
	private static final String provider = "content://com.rendavan.android.phrasebook.em.bc.search_suggestion_provider/";
	/**
	 * Query text is appended as one more path segment after this suggestion path.
	 */
	private static final Uri suggestions = Uri.parse(provider + SearchManager.SUGGEST_URI_PATH_QUERY);

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void queryReturnsPhrasesContainingTextIgnoringCase()
	{
		// Upper-case "GOOD" must still match "Good morning" and "Good night".
		Cursor cursor = resolver.query(Uri.withAppendedPath(suggestions, "GOOD"), null, null, null, null);
		assertArrayEquals(new String[] { "_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA }, cursor.getColumnNames());
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		// The intent data column carries the same value as _id, here "1".
		assertArrayEquals(new String[] { "1", "Good morning", "Доброе утро", "1" }, new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3) });
		cursor.moveToNext();
		assertEquals("Good night", cursor.getString(1));
		// Without appended text the query is not filtered, returning 6 rows.
		assertEquals(6, resolver.query(suggestions, null, null, null, null).getCount());
	}

	@Test
	public void getTypeOfSuggestionUriIsSuggestMimeType()
	{
		assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(suggestions));
	}

	@Test(expected = IllegalArgumentException.class)
	public void queryOfOtherPathIsRejected()
	{
		// Same authority but not the suggestion path, so query must throw.
		resolver.query(Uri.parse(provider + "phrases/good"), null, null, null, null);
	}
}
