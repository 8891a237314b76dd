/*
 * One row of the board list dialog: a group title (an empty one is a divider), a board or an
 * option.
 */
package app.dialog

enum class ListItemType {
    TITLE, BOARD, OPTION
}

class ListItem(val type: ListItemType, val text: String?)
