/*
 * Supplies suggestions to the platform search UI by filtering a pair of string-array resources
 * against the typed text. A URI matcher accepts only the suggestion query path, with or without a
 * trailing query segment. query lowercases that segment and returns a row for every English phrase
 * containing it, paired with the entry at the same index in the second array. Inserts, updates and
 * deletes throw, since the provider holds no data of its own.
 */
package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider
{

	public final static Uri contentUri = Uri.parse("content://com.rendavan.android.phrasebook.em.bc.search_suggestion_provider/search");
	
	private static final UriMatcher uriMatcher;
	/**
	 * Order here fixes the row layout built in query: id, first text line, second text line, then
	 * intent data.
	 */
	private static final String[] columns =
		{ "_id", // must include this column
		SearchManager.SUGGEST_COLUMN_TEXT_1,
		SearchManager.SUGGEST_COLUMN_TEXT_2,
		SearchManager.SUGGEST_COLUMN_INTENT_DATA };
	
	static
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.rendavan.android.phrasebook.em.bc.search_suggestion_provider", SearchManager.SUGGEST_URI_PATH_QUERY, 1);
		// Both patterns map to code 1, so a bare suggestion path and one ending in a query segment
		// are handled alike.
		uriMatcher.addURI("com.rendavan.android.phrasebook.em.bc.search_suggestion_provider", SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// Not used
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri)
	{
		switch (uriMatcher.match(uri))
		{
			case 1:
				return SearchManager.SUGGEST_MIME_TYPE;
			default:
				throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// Not used
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean onCreate()
	{
		// Nothing is loaded up front; query reads the phrase arrays from resources on each call.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Any other code, including NO_MATCH, is rejected before resources are read.
		if (uriMatcher.match(uri) != 1)
		{
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}
					
		// Construct a new matrix cursor to hold the results
		MatrixCursor matrixCursor = new MatrixCursor(columns, 1);
		
		//Get the query string to perform search with.
		String query = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment().toLowerCase(Locale.US) : "";
		
		//Check matches and add to the suggestions
		for (int i = 0; i < (getContext().getResources().getStringArray(R.array.phrasesEnglish)).length; i++) {
		    final String temp_eng = (getContext().getResources().getStringArray(R.array.phrasesEnglish))[i];
		    final String temp_bc = (getContext().getResources().getStringArray(R.array.phrasesAlphabet))[i];
		    // Both sides are lowercased with the US locale, so the test is a case-insensitive
		    // substring match; with no trailing segment the query is empty and every phrase
		    // matches.
		    if (temp_eng.toLowerCase(Locale.US).contains(query)) {
		        // Index i fills both the id and the intent data, so a chosen suggestion reports
		        // its phrase's position in the arrays.
		        matrixCursor.addRow(new String[] {
		            Integer.toString(i),
		            temp_eng,
		            temp_bc,
		            Integer.toString(i)
		        });
		    }
		}
				
		// Return the cursor
		return matrixCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Not used
		throw new UnsupportedOperationException();
	}

}
