/*
 * Supplies a grid with one image-only cell per path, using the items1 layout. Cells are inflated
 * once and reused, and Glide reloads each cell's image from the path at that position.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide

class MyGridAdapter2(context: Context, items: ArrayList<String>) : BaseAdapter() {

    /**
     * This is the caller's list itself, so positions here match indexes in the list that the
     * caller holds.
     */
    var items: List<String>
    var inflater: LayoutInflater
    lateinit var context1: Context

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view = convertView
        // A recycled cell keeps its old image until the Glide load below replaces it.
        if (convertView == null)
            view = inflater.inflate(R.layout.items1, null)

        val imageView = view!!.findViewById<ImageView>(R.id.imageView)
        Glide.with(context1)
            .load(items[position])
            .into(imageView)

        return view!!
    }

    /**
     * The constructor parameters are copied into the fields here, because the fields have no
     * initializers.
     */
    init {
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.context1 = context
        this.items = items
    }
}
