/*
 * Composables that draw the rows of a transaction detail popup: amount and currency, an attached
 * image, a tag, an account, a budget, a category and a comment. The caller passes each one a
 * modifier, and most also get a background color. Most rows share the fixed height
 * DimenIds.dimen04. The image row is 126dp tall, and the comment row only uses that height as a
 * minimum. The account overdraft line and the budget row are built from classic Android Views
 * through AndroidView, and tapping an image opens ImageViewActivity.
 */
package app.transaction.detail

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import budget.BudgetItem
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.collections.immutable.persistentListOf
import app.budget.icon.AppColor
import org.koin.compose.koinInject
import app.res2.ColorIds
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res.SettingsStore
import su.fentelin.paymaster.databinding.ListItemBudgetBinding
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.ui.image.ImageViewActivity
import tag.Tag2

/**
 * Stacks two single-line boxes of the shared row height, the detailed amount above the detailed
 * currency. Both are start-aligned with 16dp side padding, and any text longer than one line is
 * cut off.
 */
@Composable
fun CurrencyDataView(
    modifier: Modifier = Modifier, item: TransactionItem, backgroundColor: Color
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .background(color = backgroundColor),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(DimenIds.dimen04))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = item.amountDetailed,
            color = colorResource(id = ColorIds.color05),
            fontSize = 16.sp,
            maxLines = 1
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(DimenIds.dimen04))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = item.currencyDetailed,
            color = colorResource(id = ColorIds.color05),
            fontSize = 16.sp,
            maxLines = 1
        )
    }
}

/**
 * Thin wrapper so the click lambda in ImageView only has to pass the uri and a context captured
 * outside composition.
 */
private fun openImageViewer(uri: Uri, context: Context) = run {
    ImageViewActivity.start(uri, context)
}

/**
 * Has three outcomes. When loading is true it shows a spinner on the given background, even if a
 * uri is present. Otherwise, a non-null uri gives a cropped, clickable image. A null uri with
 * loading false emits nothing, so the slot takes no space at all. The background color is used
 * only in the loading state.
 */
@Composable
fun ImageView(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    uri: Uri?,
    backgroundColor: Color
) {
    // Read here because the clickable lambda below is not composable and cannot read LocalContext
    // itself.
    val context = LocalContext.current
    if (loading) Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor)
            .height(126.dp)
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
    else if (uri != null) Box(
        modifier = modifier
            .fillMaxWidth()
            .height(126.dp)
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The disk cache is off, so the image is decoded from the uri source on each load, and
        // crossfade is off. ContentScale.Crop fills the 126dp box, less its 4dp padding, with no
        // letterboxing. A tap opens the full viewer with the same uri.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(uri)
                .diskCachePolicy(CachePolicy.DISABLED)
                .crossfade(false)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable { openImageViewer(uri, context) },
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Draws the bitmap when there is one. For a null bitmap it draws an empty Box with the same
 * modifier, so any size set by the caller is kept.
 */
@Composable
fun RowView(modifier: Modifier = Modifier, bitmap: ImageBitmap?) = Unit.run {
    if (bitmap != null) {
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = modifier
        )
    } else {
        Box(modifier = modifier)
    }
}

@Composable
fun TagView(
    modifier: Modifier = Modifier,
    tag: Tag2,
    backgroundColor: Color
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .height(dimensionResource(DimenIds.dimen04))
        .background(color = backgroundColor),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    val context = LocalContext.current
    // Holds tag.icon itself, not a color. The tint below calls color() on it and falls back to
    // AppColor.BLUE, parsed from its hex string, when the icon or its color() result is null.
    val color = tag.icon
    // Both icons are aligned TopStart in one Box, so the import/export badge is drawn over the tag
    // icon. The tag icon is pushed in 24dp, and the badge only 4dp from the start and top.
    // Color.Unspecified keeps the badge drawable's own colors.
    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            painter = painterResource(id = tag.icon.iconRes(context)),
            contentDescription = null,
            modifier = Modifier.padding(start = 24.dp, top = 8.dp, bottom = 8.dp),
            tint = Color(color?.color() ?: android.graphics.Color.parseColor(AppColor.BLUE.hexColor))
        )
        Icon(
            painter = painterResource(id = DrawableIds.ic_import_export_gray_24dp),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp, top = 4.dp),
            tint = Color.Unspecified
        )
    }
    Spacer(modifier = Modifier.width(8.dp))
    // A null tag name still draws the row, just with empty text.
    val text = tag.name ?: ""
    Text(
        text = text,
        modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically)
            .padding(horizontal = 8.dp),
        color = colorResource(id = ColorIds.color03),
        fontSize = 16.sp,
        maxLines = 1
    )
}

/**
 * A framework TextView is used so the SpannableStringBuilder's spans are drawn as they are. It
 * shows one line at 12sp.
 */
private fun createOverdraftTextView(
    spannableStringBuilder: SpannableStringBuilder, it: Context
) = TextView(it).apply {
    maxLines = 1
    text = spannableStringBuilder
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
}

@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    settings: SettingsStore = koinInject(),
    account: Account,
    backgroundColor: Color
) {
    val context = LocalContext.current
    // Always 16sp; the result is passed on as the title's fontSize.
    val textSize by rememberUpdatedState(newValue = TextUnit(16f, TextUnitType.Sp))
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(DimenIds.dimen04))
            .background(color = backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Tinted with the account icon's own color, with no fallback, unlike TagView.
        Icon(
            painter = painterResource(id = account.icon.iconRes(context)),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            tint = Color(account.icon.color())
        )
        Text(
            text = account.title,
            modifier = Modifier
                .weight(weight = 1f)
                .align(alignment = Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            color = colorResource(id = ColorIds.color05),
            fontSize = textSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The right-hand column stacks the formatted balance and, when present, the overdraft
        // line, both end-aligned.
        Column(
            modifier = Modifier.padding(end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = account.formattedBalance,
                color = colorResource(id = ColorIds.color03),
                fontSize = 16.sp,
                maxLines = 1
            )
            // Shown only when getOverdraftAndAmount returns non-null. The TextView is created in
            // factory and has no update block, so it keeps the text from when it was first
            // created.
            account.getOverdraftAndAmount(context, settings)?.let { overdraft ->
                AndroidView(factory = { createOverdraftTextView(overdraft, it) })
            }
        }
    }
}

@Composable
fun BudgetRow(
    budget: BudgetExpenses, modifier: Modifier = Modifier
) = Unit.run {
    // Kept in remembered state so the update lambda can reach the binding that factory inflated.
    // Factory assigns it before returning root, so the force-unwrap there cannot see null.
    var budgetView by remember { mutableStateOf<ListItemBudgetBinding?>(null) }
    // Update runs after factory and again when a recomposition changes budget. Each run wraps the
    // budget in a BudgetItem with an empty persistent list. executePendingBindings applies the
    // binding right away instead of waiting for the next frame.
    AndroidView(
        factory = {
            budgetView = ListItemBudgetBinding.inflate(LayoutInflater.from(it))
            return@AndroidView budgetView!!.root
        },
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(DimenIds.dimen04)),
        update = {
            budgetView?.budget = BudgetItem(budget, persistentListOf())
            budgetView?.executePendingBindings()
        }
    )
}

/**
 * Shows a colored circle holding a white 20dp category icon, then the title at 17sp. The whole row
 * starts 8dp in.
 */
@Composable
fun CategoryRow(
    modifier: Modifier = Modifier, category: Category, backgroundColor: Color
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .height(dimensionResource(DimenIds.dimen04))
        .background(color = backgroundColor)
        .padding(start = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // An integer color from the category, turned into a Compose Color for the circle behind the
    // icon.
    val color = category.getIconColor(LocalContext.current)
    // The 5dp padding inside the circle background makes the circle 30dp across around the 20dp
    // icon.
    Box(
        modifier = Modifier
            .background(
                color = Color(color),
                shape = CircleShape
            )
            .padding(5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(id = category.icon.iconRes(LocalContext.current)),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
            tint = Color.White
        )
    }
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = category.title,
        modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically)
            .padding(horizontal = 8.dp),
        color = colorResource(id = ColorIds.color03),
        fontSize = 17.sp,
        maxLines = 1
    )
}

/**
 * Unlike the other rows this one grows with its text: no maxLines, so long comments wrap fully.
 * The shared row height is only a minimum, so a short comment still lines up with its neighbours.
 */
@Composable
fun CommentView(
    modifier: Modifier = Modifier, comment: String, backgroundColor: Color
) = Text(
    text = comment,
    modifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = dimensionResource(DimenIds.dimen04))
        .background(color = backgroundColor)
        .padding(horizontal = 8.dp, vertical = 8.dp),
    color = colorResource(id = ColorIds.color05),
    fontSize = 17.5.sp
)
