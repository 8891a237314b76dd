/*
 * List dialog for choosing a board or option. The caller sets the content view, then fills it with
 * populateItems. Each pick reports to the caller's listener and closes the dialog. Scene entry, at
 * onCreate, and the close button each send one JackpotLog in DIRECT mode with action_id, scene_id
 * and classifier parameters and an empty extras map.
 */
package app.dialog

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.navercorp.nng.android.core.jackpot.JackpotEvent
import com.navercorp.nng.android.core.jackpot.JackpotLog
import com.navercorp.nng.android.core.jackpot.SendType
import com.navercorp.nng.android.sdk.R

class BoardListDialog(context: Activity) : BaseActivityDialog(context) {
    lateinit var listItems: LinearLayout

    /**
     * Needs the content view already set, because every view is looked up by id. Rows are appended
     * to nng_dlg_item_list without clearing it, so a second call adds to the rows of the first.
     */
    fun populateItems(
        items: ArrayList<ListItem>,
        title: String?,
        selectedText: String?,
        clickListener: View.OnClickListener
    ) {
        // 빈영역 클릭 시 dismiss
        findViewById<FrameLayout>(R.id.nng_dlg_background).setOnClickListener(View.OnClickListener { dismiss() })
        // X버튼 클릭 시 dismiss 및 닫기 로그 전송
        findViewById<View>(R.id.nng_dlg_close).setOnClickListener { view ->
            dismiss()
            // The close log uses the BOARD_LIST_CLOSE scene id but a fixed classifier string
            // rather than a value from the event.
            val event = JackpotEvent.BOARD_LIST_CLOSE
            val extras = HashMap<String, String>()
            val log = JackpotLog()
            log.baseParams["action_id"] = "click"
            log.baseParams["scene_id"] = event.sceneId
            log.baseParams["classifier"] = "sdk_board_list_close"
            log.extraParams.putAll(extras)
            log.fire(SendType.DIRECT)
        }
        val textView = findViewById<TextView>(R.id.nng_dlg_title)
        textView.text = title
        // The header gets 8 when the title is null or empty and 0 otherwise. The group dividers
        // below use the same pair.
        textView.visibility = if (title.isNullOrEmpty()) 8 else 0
        // The caller's listener runs first with the tapped view, then the dialog closes, so the
        // view is still attached when the caller reads it.
        val onClickTextItemListener = View.OnClickListener { view ->
            clickListener.onClick(view)
            dismiss()
        }
        this.listItems = findViewById<LinearLayout>(R.id.nng_dlg_item_list)
        // Example: TITLE "A", BOARD "x", TITLE with empty text, and OPTION "y", with selectedText
        // "y". This gives a group title with no divider, row x plain, a bare divider, and row y
        // selected and bold. An empty TITLE at index 0 adds nothing.
        for (i in items.indices) {
            val listItem = items.get(i)
            when (listItem.type) {
                ListItemType.TITLE -> {
                    if (!listItem.text.isNullOrEmpty()) {
                        // group title item
                        val text: String = listItem.text
                        // The divider above a group title is shown for every group except one at
                        // index 0.
                        val showDivider = i != 0
                        val layout: View = LayoutInflater.from(this.getContext())
                            .inflate(R.layout.nng_dlg_group_title_item, null, false)
                        layout.findViewById<View>(R.id.nng_dlg_group_divider).visibility =
                            if (showDivider) 0 else 8
                        layout.findViewById<TextView>(R.id.nng_dlg_group_title).text = text
                        this.listItems.addView(layout)
                    } else if (i != 0) {
                        val divider: View = LayoutInflater.from(this.getContext())
                            .inflate(R.layout.nng_dlg_divider_layout, null, false)
                        this.listItems.addView(divider)
                    }
                }
                ListItemType.BOARD -> {
                    val boardView = LayoutInflater.from(this.getContext())
                        .inflate(R.layout.nng_dlg_text_item, null, false) as TextView
                    boardView.setText(listItem.text)
                    boardView.setOnClickListener(onClickTextItemListener)
                    // Selection is by exact text match, so every row whose text equals
                    // selectedText is marked, and a null selectedText marks only rows with null
                    // text.
                    val selected2 = listItem.text == selectedText
                    boardView.setSelected(selected2)
                    boardView.setTypeface(if (selected2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                    this.listItems.addView(boardView)
                }
                // OPTION rows use the same layout, click listener and selection rule as BOARD
                // rows.
                ListItemType.OPTION -> {
                    val textView2 = LayoutInflater.from(this.getContext())
                        .inflate(R.layout.nng_dlg_text_item, null, false) as TextView
                    textView2.setText(listItem.text)
                    textView2.setOnClickListener(onClickTextItemListener)
                    val selected = listItem.text == selectedText
                    textView2.setSelected(selected)
                    textView2.setTypeface(if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                    this.listItems.addView(textView2)
                }
                else -> {}
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val event = JackpotEvent.BOARD_LIST
        val extras = HashMap<String, String>()
        val log = JackpotLog()
        log.baseParams["action_id"] = "scene_enter"
        log.baseParams["scene_id"] = event.sceneId
        log.baseParams["classifier"] = event.classifier
        log.extraParams.putAll(extras)
        log.fire(SendType.DIRECT)
        val attributes = getWindow()?.getAttributes()
        // onCreate runs inside show, after BaseActivityDialog has set its dialog animation, so
        // this board list animation is the one that applies.
        attributes?.windowAnimations = R.style.NngBoardListAnimation
        getWindow()?.setAttributes(attributes)
    }
}
