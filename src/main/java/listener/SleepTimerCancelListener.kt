package listener

import code.com.music.app.fragments.search.SearchFragment

/** What the local search results answer to: [fragment] is the search screen (opens items, sheets). */
class SleepTimerCancelListener(val fragment: SearchFragment)
