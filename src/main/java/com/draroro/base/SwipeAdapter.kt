/*
 * Holds an untyped item list behind a swipeable RecyclerView adapter and binds each row by passing
 * the item at its position to SwipeViewHolder.bindViewHolder. Each mutator changes the list and
 * then notifies the view, and only append can send a ranged insert.
 */
package com.draroro.base

import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter

abstract class SwipeAdapter : BaseSwipeAdapter<SwipeViewHolder>() {
    val data: ArrayList<Any>? = ArrayList()

    override fun onBindViewHolder(viewHolder: SwipeViewHolder, position: Int) {
        viewHolder.bindViewHolder(getItem(position))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Ids are positions, so an item's id shifts whenever earlier items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setData(objects: ArrayList<*>) {
        data!!.clear()
        append(objects)
    }

    fun append(objects: ArrayList<*>) {
        // Read before addAll so it is the insert offset: with 3 items and 2 appended, positions 3
        // and 4 are reported as inserted.
        val dataSize = data!!.size
        val size = objects.size
        @Suppress("UNCHECKED_CAST")
        data.addAll(objects as Collection<Any>)
        // Starting from an empty list or appending nothing triggers a full refresh instead.
        if (dataSize > 0 && size > 0) {
            notifyItemRangeInserted(dataSize, size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun add(any: Any) {
        data!!.add(any)
        notifyDataSetChanged()
    }

    fun insert(index: Int, any: Any) {
        data!!.add(index, any)
        notifyDataSetChanged()
    }

    operator fun set(index: Int, any: Any) {
        // -1 is what index returns for a missing item, so that result is ignored.
        if (index != -1) {
            data!![index] = any
            notifyDataSetChanged()
        }
    }

    fun remove(any: Any) {
        data!!.remove(any)
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        data!!.removeAt(position)
        notifyDataSetChanged()
    }

    operator fun contains(any: Any): Boolean {
        return data?.contains(any) ?: false
    }

    fun index(any: Any): Int {
        return data!!.indexOf(any)
    }

    fun clear() {
        data!!.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? {
        return data?.get(position)
    }
}
