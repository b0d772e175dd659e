/*
 * Renders a bordered, lazily scrolled list of account rows grouped under sticky member headers,
 * and reports when the user has scrolled to the final item. AccountsView walks each group, emits a
 * MemberRow header when the group key is a Member, then an AccountRow for every item whose showRow
 * flag is set. Each AccountRow records its own drawing into a graphics layer and tracks its
 * on-screen position and size, so a click can hand out a bitmap with its bounding box. Selection,
 * expand/collapse and visibility changes all flow out through callbacks, and selection itself
 * comes in from the caller.
 */
package accountpicker

import H.c
import S6.d
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import app.ui.common.ListItemColors
import app.ui.animatedtext.AccountRowView
import app.ui.animatedtext.CardView
import app.ui.animatedtext.Divider2
import formatting.AmountFormatter
import j5.a
import kotlinx.coroutines.launch
import ksa.paymaster.shared.ui.theme.ColorType
import model.ItemType
import org.koin.compose.koinInject
import palette.AppPalette
import preview.ImageData
import su.fentelin.paymaster.R
import s5.c_2
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.family.Member
import app.resources2.AppColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountsView(
    items: d<Any, List<ListItem>>,
    selectedAccounts: Set<Long>,
    onSelect: (ListItem) -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onExpandCollapse: (Account) -> Unit = {},
    onExpandCollapseAll: (Account) -> Unit = {},
    onVisible: (Boolean) -> Unit = {},
) {
    // This state is read inside the scroll connection to compare the last visible index with the
    // total count, so it must be the same state given to LazyColumn below.
    val state = rememberLazyListState()
    // Starts false, so the effect below reports onVisible(false) once on first composition before
    // any scroll happens.
    val isVisible = remember {
        mutableStateOf(false)
    }

    // Tracks whether the last item of the list is visible after a scroll.
    val connection = remember {
        // Remembered once so the same connection stays attached across recompositions; it only
        // captures values that are themselves remembered.
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                c_2.c("available: $consumed")
                // Only real vertical movement updates the flag. With 12 entries, it turns true
                // once index 11 is the last visible one. An empty list gives null compared with
                // -1, so false.
                if (consumed.y != 0f) {
                    isVisible.value = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index == state.layoutInfo.totalItemsCount - 1
                }
                // Returning the default result means this connection only observes scrolling and
                // consumes none of the offset.
                return super.onPostScroll(consumed, available, source)
            }
        }
    }

    // Keyed on the flag, so the callback fires only when the value changes, not on every scroll
    // event.
    LaunchedEffect(isVisible.value) {
        onVisible(isVisible.value)
    }

    CardView(
        modifier = if (isEnabled) {
            modifier.border(
                1.dp,
                colorResource(R.color.color05),
                RoundedCornerShape(4.dp)
            )
        } else {
            modifier
        },
    ) {
        LazyColumn(
            modifier = Modifier.nestedScroll(connection),
            state = state
        ) {
            // Groups are emitted in the order forEach yields them; a key that is not a Member adds
            // no header, so its rows run on under the previous header.
            items.forEach {
                if (it.key is Member) {
                    // The header stays pinned at the top while its group's rows scroll beneath it,
                    // until the next header pushes it off.
                    stickyHeader {
                        MemberRow(member = it.key as Member)
                        Divider2()
                    }
                }

                // Rows with showRow false still occupy a list entry that emits nothing, so they
                // count toward totalItemsCount in the last-item check.
                items(items = it.value) { loan ->
                    if (loan.showRow) {
                        AccountRow(
                            account = loan,
                            selected = selectedAccounts.contains(loan.account.account?.id),
                            onSelect = onSelect,
                            expandOrCollapse = onExpandCollapse,
                            expandOrCollapseAll = onExpandCollapseAll
                        )
                        Divider2()
                    }
                }
            }
        }
    }

}

@Composable
fun MemberRow(
    modifier: Modifier = Modifier,
    member: Member
) {

    // Needed both to resolve the icon drawable and to compute the blended header background.
    val localContext = LocalContext.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.dimen04))
            .background(
                Color(
                    ListItemColors.getBlendedBackgroundColor(
                        member.icon,
                        localContext
                    )
                )
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The tint and the row background both come from the member's icon, keeping header and
        // icon colours matched.
        Icon(
            painter = painterResource(id = member.icon.getDrawableRes(localContext)),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp)
                .size(20.dp),
            tint = Color(member.icon.color)
        )

        // Weight 1 gives the name all the width left after the icon.
        Text(
            text = member.name,
            modifier = Modifier
                .weight(1.0f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 16.dp),
            color = AppColors.getColorCompose(ColorType.Text1),
            fontSize = 16.sp
        )
    }
}

@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    formatter: AmountFormatter = koinInject(),
    account: ListItem,
    selected: Boolean,
    onSelect: (ListItem) -> Unit,
    expandOrCollapse: (Account) -> Unit,
    expandOrCollapseAll: (Account) -> Unit,
    onImage: (ImageData) -> Unit = {},
) {
    val context = LocalContext.current
    // Holds the latest recording of this row's drawn pixels; the click handler converts it to a
    // bitmap.
    val gL = rememberGraphicsLayer()
    val scope = rememberCoroutineScope()
    // A missing account is not treated as disabled, because null == true is false.
    val disabled = account.account.account?.isEmpty() == true
    // Size and offset are rewritten on every layout pass, so the snapshot's bounding box matches
    // where the row currently sits on screen.
    val size = remember {
        mutableStateOf(IntSize.Zero)
    }
    val offset = remember {
        mutableStateOf(IntOffset.Zero)
    }

    val hasImage = account.account.memberAccount.account.getImageTitle() != null
    val hasText = !account.account.memberAccount.account.comment.isNullOrBlank()

    // Empty accounts expand or collapse; others with an image or comment hand out a snapshot of the row.
    val onClick: () -> Unit = {
        if (disabled) {
            // The !! holds because disabled can only be true when the account was non-null in the
            // null-safe check above.
            expandOrCollapse(account.account.account!!)
        } else if (hasImage || hasText) {
            // toImageBitmap suspends, so the snapshot runs in the composition's coroutine scope;
            // offset and size are read when the coroutine runs, not at click time.
            scope.launch {
                onImage(
                    ImageData(
                        boundingBox = IntRect(
                            offset = offset.value,
                            size = size.value
                        ),
                        image = gL.toImageBitmap()
                    )
                )
            }
        }
    }

    // Only disabled rows get a long-press action; enabled rows pass null.
    val onLongClick = if (disabled) {
        { expandOrCollapseAll(account.account.account!!) }
    } else {
        null
    }

    // Any null step in this chain leaves text null.
    val text = account.account.memberAccount.account
        .getOverdraftAndAmount(context, formatter)
        ?.c()
        ?.b()

    Box(
        modifier = modifier
            .onGloballyPositioned { lc ->
                val onScreen = lc.positionOnScreen()
                // The screen position is truncated to whole pixels, e.g. 120.7f becomes 120.
                offset.value = IntOffset(onScreen.x.toInt(), onScreen.y.toInt())
                size.value = lc.size
            }
            .drawWithCache {
                onDrawWithContent {
                    // Recording into the layer and then drawing that layer keeps the row visible
                    // while retaining its pixels for the snapshot; without drawLayer the content
                    // would be recorded but not shown.
                    gL.record {
                        this@onDrawWithContent.drawContent()
                    }
                    drawLayer(gL)
                }
            }
            .clickable {
                // Disabled rows cannot be selected through this outer click.
                if (!disabled) {
                    onSelect(account)
                }
            },
        contentAlignment = Alignment.TopStart
    )
    {
        // A null drawable yields a null bitmap; the lookup and conversion repeat on every
        // recomposition.
        val drawable = ContextCompat.getDrawable(context, account.drawableRes);

        AccountRowView(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = account.backgroundColor,
            bitmap = drawable?.toBitmapOrNull()?.asImageBitmap(),
            iconColor = account.iconColor,
            title = account.account.memberAccount.account.title,
            titleColor = if (!account.isSecondary) {
                // Primary rows use the palette title colour; secondary rows use the muted Text2
                // colour.
                a(AppPalette.titleColor)
            } else {
                AppColors.getColorCompose(ColorType.Text2)
            },
            amount = if (account.itemType != ItemType.BASE_SEPARATOR) {
                account.account.memberAccount.account.formattedBalance
            } else {
                null
            },
            text = text,
            onClick = onClick,
            onLongClick = onLongClick,
            selected = selected,
            hasImage = hasImage,
            hasComment = hasText,
        )

        // Drawn after AccountRowView in the Box, so the badge overlays the row in its top-end
        // corner.
        if (account.hasBadge)
            Image(
                painter = painterResource(id = R.drawable.drawable001),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(22.dp)
                    .align(Alignment.TopEnd)
            )
    }
}
