/*
 * Shows a searchable list of illnesses loaded from a Firestore collection ordered by title, each
 * with its numbered recipes and a favorite flag. onCreate sets up the shared companion state (Room
 * database, activity preferences, coin balance, illness list), the adapter and an adaptive banner,
 * then calls loadIllnesses. Its success callback turns each document into an Illness, with recipe
 * unlock flags read from preferences and favorites read from Room. It then shows the list or a
 * load-error panel with a retry button. Search text and the favorites menu item both rewrite each
 * item's visible flag, and a tapped illness opens RecipeActivity.
 */
package com.ixbeza.fitoapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.QuerySnapshot

import app.recipe.ui.IllnessAdapter
import app.recipe.ui.IllnessClickListener
import app.recipe.ui.model.Illness
import app.recipe.ui.model.Recipe

import com.ixbeza.fitoapp.repository.FavoriteDatabase

import java.util.ArrayList
import java.util.HashMap

class MainActivity : AppCompatActivity() {
    //panel find
    private lateinit var searchView: SearchView

    //adMob
    private lateinit var adView: AdView
    /**
     * The global layout callback fires on every layout pass; this flag makes the banner get sized,
     * configured and requested only once.
     */
    var adSizeSet: Boolean = false

    //favorites
    private var favoritesOnly: Boolean = false

    lateinit var rvIllness: RecyclerView
    private lateinit var adapter: IllnessAdapter

    /**
     * Maps view ids to views found by findCachedView; it is created on first use.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // allowMainThreadQueries lets loadIllnesses call isFavorite synchronously inside its
        // success listener, which runs on the main thread.
        favoriteDatabase = Room.databaseBuilder(
            applicationContext,
            FavoriteDatabase::class.java, "myfavdb"
        ).allowMainThreadQueries().build()

        title = getString(R.string.main_name)

        // These preferences belong to this activity; they also hold recipe unlock flags under keys
        // "<documentId>-<n>". On first run coins starts at 5 and is written with commit, which
        // writes synchronously.
        sPref = getPreferences(Context.MODE_PRIVATE)
        if (sPref.contains("coins")){
            coins = sPref.getInt("coins",0)
        }else{
            coins = 5
            val editor = sPref.edit()
            editor.putInt("coins",coins)
            editor.commit()
        }

        // Must be assigned before loadIllnesses or any menu callback runs, because they all read
        // or append to this lateinit list.
        illnesses = ArrayList()
        rvIllness = findViewById(R.id.activity_main_rv_illness)
        rvIllness.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // illnessClickHandler is a property initializer, so it has already run during
        // construction, before onCreate.
        adapter = IllnessAdapter(illnessClickHandler)
        rvIllness.adapter = adapter

        val repeatLoadDataButton = findViewById<Button>(R.id.activity_main_repeat_load_data)

        repeatLoadDataButton.setOnClickListener(NoOpClickListener)

        // A view keeps one click listener, so this retry handler replaces the no-op one. It shows
        // the progress bar, hides the error text and button, and starts another load.
        findCachedView<Button>(R.id.activity_main_repeat_load_data).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findCachedView<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                findCachedView<TextView>(R.id.activity_main_error_text).visibility = View.GONE
                findCachedView<Button>(R.id.activity_main_repeat_load_data).visibility = View.GONE
                loadIllnesses()
            }
        })

        loadIllnesses()

        // Initialization status is ignored; the banner request below does not wait for it.
        MobileAds.initialize(this, NoOpResultListener)

        adView = AdView(this)
        findCachedView<FrameLayout>(R.id.adViewContainer).addView(adView)
        // The container width is only known after layout, so the banner is sized here rather than
        // directly in onCreate.
        findCachedView<FrameLayout>(R.id.adViewContainer).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!adSizeSet) {
                    adSizeSet = true
                    val adSize: AdSize = getAdSize()
                    adView.setAdSize(adSize)
                    adView.adUnitId = getString(R.string.bannerAddmob)
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                }
            }
        })
    }

    // Adaptive banner size for the container width, or the screen width if the container is not measured yet
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = findCachedView<FrameLayout>(R.id.adViewContainer).width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp, e.g. a 1080 px container at density 2.625 gives 411.43, truncated
        // to 411 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Runs a one-shot get on the collection named by R.string.table. Both listeners run on the
     * main thread so they can touch views. Each document is appended to illnesses, and its
     * position is its index within this snapshot.
     */
    fun loadIllnesses() {

        val db = App.firestore

        val docRef = db.collection(getString(R.string.table)).orderBy("title")

        val listener = OnSuccessListener<QuerySnapshot> { snapshot ->

            for ((position, document) in snapshot.withIndex()) {
                var recipes: MutableList<Recipe>
                recipes = mutableListOf()

                // Reads fields recipe_1, recipe_2 and so on until the first missing one. For
                // example, a document with recipe_1, recipe_2 and recipe_4 yields two recipes,
                // because the null recipe_3 ends the loop.
                var i = 1
                while (document.getString("recipe_" + Integer.toString(i)) != null) {
                    val unlocked = sPref.getBoolean(document.id + "-" + Integer.toString(i), false)
                    // The first recipe is always unlocked, whatever the stored flag says.
                    recipes.add(Recipe(i, document.getString("recipe_" + Integer.toString(i)) ?: "", if(i == 1) true else unlocked))
                    i++
                }

                // A nonzero isFavorite result marks the illness as favorite; 0 marks it as not
                // favorite.
                illnesses.add(Illness(position,
                    document.id,
                    document.getString("title"),
                    recipes,
                    true,
                    // without a dao every illness counts as favorite
                    favoriteDatabase.favoriteDao()?.isFavorite(document.id) != 0
                ))
            }

            // An empty result shows the same error panel and retry button as a failed load; a
            // non-empty one hides the panel.
            if (illnesses.size > 0) {
                findCachedView<FrameLayout>(R.id.activity_main_fl_load_data).visibility = View.GONE
            } else {
                findCachedView<FrameLayout>(R.id.activity_main_fl_load_data).visibility = View.VISIBLE
                findCachedView<ProgressBar>(R.id.progressBar).visibility = View.GONE
                findCachedView<TextView>(R.id.activity_main_error_text).visibility = View.VISIBLE
                findCachedView<Button>(R.id.activity_main_repeat_load_data).visibility = View.VISIBLE
            }
            adapter.setIllnesses(illnesses)
            adapter.notifyDataSetChanged()
        }

        docRef.get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, object : OnFailureListener {

                // Logs the exception and shows the error panel with retry; illnesses and the
                // adapter are left as they were.
                override fun onFailure(exception: Exception) {
                    Log.w("FirebaseError", "Error getting documents.", exception)
                    findCachedView<FrameLayout>(R.id.activity_main_fl_load_data).visibility = View.VISIBLE
                    findCachedView<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    findCachedView<TextView>(R.id.activity_main_error_text).visibility = View.VISIBLE
                    findCachedView<Button>(R.id.activity_main_repeat_load_data).visibility = View.VISIBLE
                }
            })
    }

    /**
     * This assigns searchView, which onOptionsItemSelected reads, so the menu must be created
     * before the favorites item is handled.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        val searchViewMenuItem = menu!!.findItem(R.id.search)

        searchView = searchViewMenuItem.actionView as SearchView
        searchView.setQueryHint(resources.getString(R.string.search_hint))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true consumes the submit; filtering already happens on every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            // Matching is a case-insensitive substring test: "flu" matches "Influenza" because
            // "INFLUENZA" contains "FLU". An empty query shows everything, or only favorites when
            // favoritesOnly is set.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) {
                    for (item in illnesses) {
                        if (favoritesOnly){
                            item.visible = item.favorite
                        } else{
                            item.visible = true
                        }
                    }
                } else {
                    for (item in illnesses) {
                        val findText = if(favoritesOnly){
                           if (!item.favorite) false else item.title!!.toUpperCase().indexOf(newText.toUpperCase()) != -1
                        } else item.title!!.toUpperCase().indexOf(newText.toUpperCase()) != -1
                        item.visible = findText
                    }
                }
                val nCount = illnesses.filter { it.visible }.size
                adapter.setIllnesses(illnesses)
                adapter.notifyDataSetChanged()
                // The empty notice shows when no item is visible.
                if(nCount == 0) {
                    findViewById<TextView>(R.id.empty_tv).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.empty_tv).visibility = View.GONE
                }
                // Returning false leaves SearchView's default handling in place.
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Visibility is computed for the mode being switched to, before favoritesOnly flips.
        // Entering the mode shows favorites that match the current query; leaving it shows every
        // item that matches.
        return if (item.getItemId() == R.id.favorites) {
            if (favoritesOnly == true){
                for (next in illnesses) {
                    next.visible = if (searchView.query.isNotEmpty()) next.title!!.toUpperCase().indexOf(searchView.query.toString().toUpperCase())!=-1 else true
                }
            } else {
                for (next in illnesses) {
                    next.visible = if(searchView.query.isNotEmpty()) (if(next.favorite) next.title!!.toUpperCase().indexOf(searchView.query.toString().toUpperCase())!=-1 else false) else next.favorite
                }
            }
            favoritesOnly = !favoritesOnly
            adapter.setIllnesses(illnesses)
            adapter.notifyDataSetChanged()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The banner follows the activity lifecycle: it is destroyed and paused before the super
     * calls, and resumed after super.onResume.
     */
    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    // Looks views up by id once and keeps them for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry, from an id the layout lacks, causes a fresh lookup on each call. The
        // unchecked cast means a wrong T fails with ClassCastException at the caller.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T
    }

    /**
     * The recipes are copied into an ArrayList, which putParcelableArrayListExtra requires;
     * position and id let RecipeActivity identify the illness.
     */
    private val illnessClickHandler: IllnessClickListener = object : IllnessClickListener {
        override fun onIllnessClick(illness: Illness) {
            val intent = Intent(this@MainActivity, RecipeActivity::class.java)
            intent.putExtra("title", illness.title)
            intent.putExtra("id", illness.id)
            intent.putExtra("position", illness.position)
            intent.putParcelableArrayListExtra("recipes", ArrayList(illness.recipes))
            startActivity(intent)
        }
    }

    /**
     * Does nothing on click.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Intentionally do nothing
        }
    }

    /**
     * Ignores the initialization result.
     */
    private object NoOpResultListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus) {}
    }

    companion object {
        lateinit var illnesses: MutableList<Illness>
        lateinit var sPref: SharedPreferences
        lateinit var favoriteDatabase: FavoriteDatabase
        @JvmField var coins = 0
    }
}
