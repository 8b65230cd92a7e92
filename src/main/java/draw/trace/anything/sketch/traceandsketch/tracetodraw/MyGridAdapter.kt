/*
 * Supplies a grid with one cell per image path, showing the picture and the name of the folder
 * that holds it. The caller's path list is read directly by position, and each call to getView
 * fills in the cell it is given, whether that cell was just inflated or reused.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import java.io.File

class MyGridAdapter(context: Context, items : ArrayList<String>) : BaseAdapter() {

    /**
     * Holds the same ArrayList the constructor received. If the caller changes that list, the
     * change shows on the next getCount or getView.
     */
    var items : List<String>
    var inflater: LayoutInflater
    lateinit var context1 : Context

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    /**
     * The id is just the position, so ids are only stable while the list is unchanged.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view = convertView
        // A recycled view still shows the previous item's text and image. Both are overwritten
        // below on every call.
        if (convertView == null)
            view = inflater.inflate(R.layout.items, null)

        var textView = view?.findViewById<TextView>(R.id.textView)
        // The label is the parent directory's name; for example,
        // /storage/emulated/0/DCIM/Camera/a.jpg shows Camera.
        textView!!.setText(File(items[position]).parentFile.name)

        val imageView = view!!.findViewById<ImageView>(R.id.imageView)
        // Glide loads the path string into the image view off the main thread, tied to the
        // lifecycle of context1.
        Glide.with(context1)
            .load(items[position])
            .into(imageView)

        return view
    }

    /**
     * items and inflater have no initializers, so this block must assign both before any adapter
     * method runs.
     */
    init {
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.context1 = context
        this.items = items
    }
}
