// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout activity_live_room_setup.
package kotlinx.android.synthetic.main.activity_live_room_setup

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

val Activity.a0y: View get() = findViewById<View>(R.id.a0y)!!
val Activity.a9c: View get() = findViewById<View>(R.id.a9c)!!
val Activity.aag: View get() = findViewById<View>(R.id.aag)!!
val Activity.acs: View get() = findViewById<View>(R.id.acs)!!
val Activity.agh: View get() = findViewById<View>(R.id.agh)!!
val Activity.alt: View get() = findViewById<View>(R.id.alt)!!
val Activity.auto_record: ImageView get() = findViewById<ImageView>(R.id.fd)!! // R.id.fd: auto_record's id under its short name
val Activity.available_size: TextView get() = findViewById<TextView>(R.id.available_size)!!
val Activity.buttonConfirm: View get() = findViewById<View>(R.id.i4)!! // R.id.i4: buttonConfirm's id under its short name
val Activity.explicit: ImageView get() = findViewById<ImageView>(R.id.sv)!! // R.id.sv: explicit's id under its short name
val Activity.fd: View get() = findViewById<View>(R.id.fd)!!
val Activity.i4: View get() = findViewById<View>(R.id.i4)!!
val Activity.langView: TextView get() = findViewById<TextView>(R.id.a0y)!! // R.id.a0y: langView's id under its short name
val Activity.live_desc: EditText get() = findViewById<EditText>(R.id.live_desc)!!
val Activity.live_desc_count: TextView get() = findViewById<TextView>(R.id.live_desc_count)!!
val Activity.live_name: EditText get() = findViewById<EditText>(R.id.live_name)!!
val Activity.live_name_count: TextView get() = findViewById<TextView>(R.id.live_name_count)!!
val Activity.multiStateView: MultiStateView get() = findViewById<MultiStateView>(R.id.multiStateView)!!
val Activity.notify: ImageView get() = findViewById<ImageView>(R.id.a9c)!! // R.id.a9c: notify's id under its short name
val Activity.picChange: TextView get() = findViewById<TextView>(R.id.picChange)!!
val Activity.private_room: ImageView get() = findViewById<ImageView>(R.id.acs)!! // R.id.acs: private_room's id under its short name
val Activity.qc: View get() = findViewById<View>(R.id.qc)!!
val Activity.schedule_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.agh)!! // R.id.agh: schedule_layout's id under its short name
val Activity.schedule_time: TextView get() = findViewById<TextView>(R.id.schedule_time)!!
val Activity.sv: View get() = findViewById<View>(R.id.sv)!!
val Activity.tagView: TextView get() = findViewById<TextView>(R.id.alt)!! // R.id.alt: tagView's id under its short name
val Activity.title: TextView get() = findViewById<TextView>(R.id.title)!!
val Activity.userName: TextView get() = findViewById<TextView>(R.id.userName)!!
val Activity.pic: ImageView get() = findViewById<ImageView>(R.id.aag)!! // R.id.aag: pic's id under its short name
