/*
 * A lounge board as the boards list gives it. memberWriteBoard and memberReadBoard mark boards
 * where only lounge members may write or read. ALL_BOARD is the board of every feed, id 0.
 */
package com.navercorp.nng.android.sdk.api.entity.community

class Board(val board: BoardInfo = BoardInfo())

class BoardInfo(
    val boardId: Int = 0,
    val boardName: String = "",
    val memberWriteBoard: Boolean? = null,
    val memberReadBoard: Boolean? = null,
)

class Boards(val writableBoardViews: List<Board>? = null)

val ALL_BOARD_INFO = BoardInfo(0, "전체글")

val ALL_BOARD: BoardInfo
    get() = ALL_BOARD_INFO
