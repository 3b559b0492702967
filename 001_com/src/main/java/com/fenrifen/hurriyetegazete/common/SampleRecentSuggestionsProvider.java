/*
 * Sets up a recent-search suggestions store in query-only mode, using this class's fully qualified
 * name as its authority.
 */
package com.fenrifen.hurriyetegazete.common;

import android.content.SearchRecentSuggestionsProvider;

/**
 * 
 * Recent suggestion provider for previous searches
 * 
 */
public class SampleRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = SampleRecentSuggestionsProvider.class.getName();
    public final static int MODE = DATABASE_MODE_QUERIES;
    public SampleRecentSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
