/*
 * Starts a repository search for the keyword when internet is available, cancelling any running
 * searchJob before storing the new one. The result callback runs on the main thread and clears
 * loadingMore. Failed clears the search results, Success records the keyword in YouTube history,
 * and any other result is ignored. When offline, loadingMore is posted false and a toast is shown.
 */
package code.com.music.app.fragments

import android.util.Log
import android.widget.Toast
import code.com.music.app.activities.MainActivity
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LibraryViewModel.getSearchResult(context: MainActivity, keyword: String = "") {
    if (NetworkUtils.hasInternet(context)){
        withContext(Dispatchers.Default){
            searchJob?.cancel()
            searchJob = repository.getSearchResult(
                query = keyword
            ){ result ->
                withContext(Dispatchers.Main){
                    // Uses the direct value setter, which LiveData only allows on the main thread;
                    // this callback runs inside Dispatchers.Main.
                    loadingMore.value = false
                    when(result){
                        is Failed -> {
                            clearSearchResult()
                        }
                        is Result.Success -> try {
                            // Failures are logged in two ways: through the error lambda given to
                            // the repository, and through the catch for anything thrown.
                            repository.addToYouTubeHistory(keyword) {
                                Log.e("TAG", "Failed to add query to youtube history")
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                            Log.e("TAG","Failed to add query to youtube history")
                        }
                        else -> {}
                    }

                }
            }
        }
    }else{
        // postValue is used because this path can run off the main thread.
        loadingMore.postValue(false)
        withContext(Dispatchers.Main){
            Toast.makeText(
                context,
                context.getString(R.string.no_internet_please_check_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
