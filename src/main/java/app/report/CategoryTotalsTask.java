/*
 * Aggregates a list of transactions into per-category income and expense totals in one currency,
 * with percentages and chart entries. run loads all categories and members, then converts each
 * qualifying transaction with a cached rate or the converter. It sums amounts for top-level
 * categories and, separately, for child categories under their parent. It then builds sorted
 * top-level rows, computes each row's share of its type's sum, and places each top-level row's
 * child rows right after it. Results are kept in fields and read through the getters, which return
 * null until run has finished.
 */
package app.report;

import app.chart.ChartEntry;

import android.content.Context;

import androidx.collection.ArrayMap;

import app.budget.icon.AppColor;
import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.budget.viewmodel.CurrencyConverter;
import app.category.AmountParser;
import app.category.DateUtils;
import app.res2.StringIds;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import charts.CategoryLabel;
import app.stats.CategoryReport.Totals;

import su.fentelin.paymaster.data.db.PaymasterDb;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.family.Member;

import tag.Tag2;

import app.entry.CategoryEntry;

public class CategoryTotalsTask implements Runnable {

    /**
     * Scale factor that turns a quotient into a percentage.
     */
    private static final BigDecimal ONE_HUNDRED = new BigDecimal(100);

    private final List transactionTypes;
    private final Context context;
    private final String rateDate;
    private final PaymasterDb database;
    private final Collection filterTags;
    private final CurrencyConverter converter;

    /**
     * expenses, incomes and categoryTotals are written only at the end of run; they stay null
     * before it and are replaced on every later run.
     */
    private Totals expenses;
    private Totals incomes;
    private Map categoryTotals;

    /**
     * Records, per category, whether its counted transactions had no member, only members, or
     * both; see updateMemberScope.
     */
    enum MemberScope {
        USER_ONLY, MEMBER_ONLY, COMMON
    }

    public CategoryTotalsTask(Context context, PaymasterDb database, CurrencyConverter converter,
                              List transactionTypes, String rateDate, Collection filterTags) {
        this.context = context;
        this.database = database;
        this.transactionTypes = transactionTypes;
        this.rateDate = rateDate;
        this.filterTags = filterTags;
        this.converter = converter;
    }

    /**
     * Produces the flat display list: each top-level row is followed directly by the child rows
     * stored under its typeContentId, and a row without children is added alone. The order of
     * categoryRows is kept.
     */
    private void appendWithChildren(Map categoryTotals, List rows, List categoryRows) {
        for (CategoryLabel itemsRow : (List<CategoryLabel>) categoryRows) {
            rows.add(itemsRow);
            List categories = (List) categoryTotals.get(itemsRow.category.getTypeContentId());
            if (categories != null) {
                rows.addAll(categories);
            }
        }
    }

    /**
     * categories holds most Category objects under two keys, so each may be visited twice and its
     * entries overwritten with equal ones. Every category gets an entry under its typeContentId
     * and one under its id, so lookups by either identifier succeed. setImportProject(false)
     * changes the shared Category objects themselves.
     */
    private ArrayMap buildCategoryMap(Map categories, Map members) {
        ArrayMap map = new ArrayMap<>();
        for (Category category : (Collection<Category>) categories.values()) {
            Member member = (Member) members.get(category.getMemberId());
            category.setImportProject(false);
            map.put(category.getTypeContentId(), new CategoryEntry(category, member, false));
            map.put(category.getId(), new CategoryEntry(category, member, false));
        }
        return map;
    }

    /**
     * Builds the placeholder category used for transactions whose category is no longer stored;
     * with a null context the label is the literal "Deleted" instead of the string resource.
     */
    public static Category createDeletedCategory(Context context, CategoryType categoryType,
                                                 String memberId) {
        String string = context == null ? "Deleted" : context.getString(StringIds.deleted);
        return new Category(
                "deleted_categories",
                new Icon2(
                        IconImage.IC_REMOVED_CATEGORIES,
                        AppColor.GRAY.getHexColor()
                ),
                string,
                categoryType,
                null,
                100000L,
                memberId,
                true,
                true
        );
    }

    /**
     * Indexes every category by both its id and its typeContentId, so transactions and parent
     * links can be resolved through either key; if two categories share a key, the one later in
     * the DAO list wins.
     */
    private ArrayMap loadCategoryMap() {
        List budgetCategories = database.budgetDao().getAllCategories();
        ArrayMap map = new ArrayMap<>();
        Iterator it = budgetCategories.iterator();

        while (it.hasNext()) {
            Category category = (Category) it.next();
            map.put(category.getId(), category);
            map.put(category.getTypeContentId(), category);
        }
        return map;
    }

    /**
     * totals holds only top-level keys (parents and categories without a parent), so only those
     * become rows; keys with no category in map are skipped. A member is attached only when the
     * scope is MEMBER_ONLY, so a row that mixes own and member transactions shows no member.
     */
    private List buildCategoryRows(Map map, Map familyMap, Map totals, Map memberValues) {
        List rows = new ArrayList<>();
        for (String key : (Set<String>) totals.keySet()) {
            Category category = (Category) map.get(key);
            if (category != null) {

                Member member = memberValues.get(category.getTypeContentId()) ==
                        CategoryTotalsTask.MemberScope.MEMBER_ONLY
                        ? (Member) familyMap.get(category.getMemberId())
                        : null;

                rows.add(
                        new CategoryLabel(
                                new CategoryEntry(category, member, false),
                                (BigDecimal) totals.get(key),
                                rateDate,
                                BigDecimal.ZERO
                        )
                );
            }
        }
        // Ascending by amount, so the smallest total comes first, e.g. 5, 20, 75.
        rows.sort(Comparator.comparing((CategoryLabel categoryLabel) -> sortKey(categoryLabel)));
        return rows;
    }

    /**
     * Builds the child rows for one parent. Each child's percent is its amount relative to the sum
     * of all categories of its own type, not to the parent's total. The TreeSet orders rows by
     * CategoryLabel's natural ordering and drops any row that compares equal to one already added.
     */
    private List buildChildRows(Map amounts, Map categoryMap, String rateDate, BigDecimal totalIncomes,
                                BigDecimal totalExpenses) {
        Set set = new TreeSet();
        for (String key : (Set<String>) amounts.keySet()) {
            CategoryEntry categoryEntry = (CategoryEntry) categoryMap.get(key);
            if (categoryEntry != null) {
                BigDecimal total = CategoryType.INCOME == categoryEntry.getCategory()
                        .getType() ? totalIncomes : totalExpenses;

                BigDecimal value = (BigDecimal) amounts.get(key);
                BigDecimal percent = DateUtils.divide(value, total).multiply(ONE_HUNDRED);
                set.add(
                        new CategoryLabel(
                                categoryEntry,
                                value,
                                rateDate,
                                percent
                        )
                );
            }
        }
        return new ArrayList(set);
    }

    /**
     * amounts maps a parent's typeContentId to its children's totals. The first pass keeps only
     * parents with an entry in familyMap. The second pass builds and sorts their child rows and
     * stores them under the parent's typeContentId, the same key appendWithChildren looks up.
     */
    private Map groupRowsByType(Map amounts, Map familyMap, String rateDate,
                                BigDecimal totalIncomes, BigDecimal totalExpenses) {
        Map map = new HashMap<>();
        for (String key : (Set<String>) amounts.keySet()) {
            CategoryEntry categoryEntry = (CategoryEntry) familyMap.get(key);
            if (categoryEntry != null) {
                map.put(categoryEntry, (Map) amounts.get(key));
            }
        }
        Map rowsByType = new HashMap<>();
        for (CategoryEntry entry : (Set<CategoryEntry>) map.keySet()) {
            Map childAmounts = (Map) amounts.get(entry.getCategory().getTypeContentId());
            if (childAmounts != null) {
                List rows = buildChildRows(
                        childAmounts,
                        familyMap,
                        rateDate,
                        totalIncomes,
                        totalExpenses
                );

                Collections.sort(rows);
                rowsByType.put(entry.getCategory().getTypeContentId(), rows);
            }
        }
        return rowsByType;
    }

    /**
     * Members indexed by id, used to attach a Member to category rows and entries.
     */
    private ArrayMap loadMembersById() {
        List recognizedAccounts = database.recognizedAccountDao().loadAllMembers();
        ArrayMap map = new ArrayMap<>();
        for (Object member : recognizedAccounts) {
            map.put(((Member) member).getId(), member);
        }
        return map;
    }

    /**
     * Makes one chart entry per label, carrying its percent as a float and its category icon, in
     * the labels' order.
     */
    private List toChartEntries(List labels) {
        List arrayList = new ArrayList();
        for (Object obj : labels) {
            arrayList.add(new ChartEntry(
                    ((CategoryLabel) obj).percent.floatValue(),
                    ((CategoryLabel) obj).category.getIcon())
            );
        }
        return arrayList;
    }

    private static BigDecimal sortKey(CategoryLabel label) {
        return label.amount;
    }

    /**
     * Merges one transaction into a category's scope. The first transaction sets USER_ONLY if it
     * has no member, else MEMBER_ONLY; a later transaction of the other kind turns the scope into
     * COMMON, and COMMON never changes back. E.g. member, member, no member gives MEMBER_ONLY,
     * MEMBER_ONLY, COMMON.
     */
    private void updateMemberScope(Map result, Category category, Transaction transaction) {
        MemberScope memberScope = (MemberScope) result.get(category.getTypeContentId());
        if (memberScope == null) {
            if (transaction.getMemberId() == null) {
                result.put(
                        category.getTypeContentId(),
                        MemberScope.USER_ONLY
                );
            } else {
                result.put(
                        category.getTypeContentId(),
                        MemberScope.MEMBER_ONLY
                );
            }
        } else if (memberScope == MemberScope.USER_ONLY && transaction.getMemberId() != null) {
            result.put(
                    category.getTypeContentId(),
                    MemberScope.COMMON
            );
        } else if (memberScope == MemberScope.MEMBER_ONLY && transaction.getMemberId() == null) {
            result.put(
                    category.getTypeContentId(),
                    MemberScope.COMMON
            );
        }
    }

    public Map<String, List<CategoryLabel>> getCategoryTotals() {
        return categoryTotals;
    }

    public Totals getIncomes() {
        return incomes;
    }

    public Totals getExpenses() {
        return expenses;
    }

    @Override
    public void run() {
        Category fallback;
        // map is also written during the loop, when a missing category is replaced by a
        // placeholder.
        Map<String, Category> map = loadCategoryMap();
        Map members = loadMembersById();
        // result holds totals per top-level typeContentId, with each child's amount also added
        // under its parent. level0Totals holds running totals per child, childTotalsByParent holds
        // each parent's child totals, and memberScopes holds a MemberScope per typeContentId.
        HashMap result = new HashMap();
        HashMap level0Totals = new HashMap();
        HashMap childTotalsByParent = new HashMap();
        HashMap memberScopes = new HashMap();
        // Created once per run, so all transactions of vanished categories share one placeholder
        // per type and their amounts accumulate together.
        Category deletedCategoryExpense = createDeletedCategory(
                context,
                CategoryType.EXPENSE,
                null
        );

        Category deletedCategoryIncome = createDeletedCategory(
                context,
                CategoryType.INCOME,
                null
        );

        // A null or empty filter lets every transaction through; otherwise a transaction is
        // counted only if hasAllTags accepts these ids.
        ArrayList tagIds = new ArrayList();
        Collection collection = filterTags;
        if (collection != null) {
            Iterator it = collection.iterator();

            while (it.hasNext()) {
                tagIds.add(((Tag2) it.next()).getId());
            }
        }

        // Rates cached per quote code for this run, so a rate the DAO finds is fetched only once
        // per currency.
        HashMap currencyCache = new HashMap();

        for (Object obj : (List) transactionTypes) {
            Transaction transaction = (Transaction) obj;
            if (tagIds.isEmpty() || transaction.hasAllTags(tagIds)) {
                Category category = transaction.getCategory();
                // Transfers, transactions with a separator and transactions without a category are
                // left out of all totals.
                if (category != null && transaction.getTransferAccount() == null
                        && transaction.getSeparator() == null) {

                    Category resolved = (Category) map.get(category.getTypeContentId());
                    // Any type other than EXPENSE falls back to the income placeholder. The
                    // placeholder is put into map so that buildCategoryRows can resolve its key
                    // later.
                    if (resolved == null) {
                        if (category.getType() == CategoryType.EXPENSE) {
                            fallback = deletedCategoryExpense;
                        } else {
                            fallback = deletedCategoryIncome;
                        }

                        resolved = fallback;
                        map.put(
                                resolved.getTypeContentId(),
                                resolved
                        );
                    }
                    // Only one parent level is used: a transaction counts toward its own category
                    // and its direct parent, and a parentId not found in map makes the category
                    // top-level.
                    Category parent = (Category) map.get(resolved.getParentId());
                    String parentId = parent != null ? parent.getTypeContentId() : null;
                    boolean isTopLevel = parentId == null;
                    BigDecimal amount;
                    try {
                        // The converted amount is the transaction amount times the pair's price,
                        // e.g. 10 at price 90 gives 900. A rate the DAO cannot find leaves
                        // currencyData null, and the resulting exception sends this transaction to
                        // the catch branch.
                        String quoteCode = transaction
                                .getCurrencyData()
                                .getTransactionCurrency()
                                .getQuoteCode();
                        CurrencyData currencyData = (CurrencyData) currencyCache.get(quoteCode);
                        if (currencyData == null) {
                            currencyData = database.currencyPairDao().getCurrencyData(
                                    quoteCode,
                                    rateDate
                            );
                        }

                        // A reversed pair is flipped before use, and the flipped pair is what gets
                        // cached.
                        if (currencyData.isReversed()) {
                            currencyData = currencyData.reverse();
                        }
                        currencyCache.put(quoteCode, currencyData);
                        amount = AmountParser.toBigDecimal(transaction.getAmount()).multiply(
                                AmountParser.toBigDecimal(currencyData.getPrice())
                        );
                    } catch (Exception ignored) {
                        // fall back to the converter when the cached rate cannot be used
                        amount = converter.convert(
                                transaction,
                                rateDate
                        );
                    }
                    // Example: child A under parent P with amounts 10 and 5, plus P itself with
                    // 20, ends with result[P] = 35, level0Totals[A] = 15 and
                    // childTotalsByParent[P] = {A: 15}.
                    if (isTopLevel) {
                        BigDecimal total = (BigDecimal) result.get(resolved.getTypeContentId());
                        if (total == null) {
                            total = new BigDecimal(0);
                        }
                        result.put(resolved.getTypeContentId(), total.add(amount));
                    } else {
                        BigDecimal parentTotal = (BigDecimal) result.get(parentId);
                        if (parentTotal == null) {
                            parentTotal = new BigDecimal(0);
                        }
                        result.put(parentId, parentTotal.add(amount));
                        BigDecimal childTotal = (BigDecimal) level0Totals.get(resolved.getTypeContentId());
                        if (childTotal == null) {
                            childTotal = new BigDecimal(0);
                        }
                        BigDecimal newChildTotal = childTotal.add(amount);
                        level0Totals.put(resolved.getTypeContentId(), newChildTotal);
                        Map childTotals = (Map) childTotalsByParent.get(parentId);
                        if (childTotals == null) {
                            childTotals = new HashMap();
                        }
                        childTotals.put(resolved.getTypeContentId(), newChildTotal);
                        // The parent's map is replaced by a copy after each update; a child's
                        // entry holds its running total, not just this amount.
                        childTotalsByParent.put(parentId, new HashMap(childTotals));
                    }
                    // The parent's scope also takes in its children's transactions, just as its
                    // total includes them.
                    updateMemberScope(memberScopes, resolved, transaction);
                    if (!isTopLevel) {
                        updateMemberScope(memberScopes, parent, transaction);
                    }
                }
            }
        }

        List rows = buildCategoryRows(
                map,
                members,
                result,
                memberScopes
        );

        List incomeRows = new ArrayList();
        List expenseRows = new ArrayList();
        BigDecimal incomeSum = BigDecimal.ZERO;
        BigDecimal expenseSum = BigDecimal.ZERO;
        Iterator iterator = rows.iterator();

        // Sums cover top-level rows only; child amounts are already inside their parents' totals,
        // so nothing is counted twice.
        while (iterator.hasNext()) {
            Object row = (CategoryLabel) iterator.next();
            if (((CategoryLabel) row).category.getType() == CategoryType.EXPENSE) {
                expenseSum = expenseSum.add(((CategoryLabel) row).amount);
            } else {
                incomeSum = incomeSum.add(((CategoryLabel) row).amount);
            }
        }

        for (Object row : rows) {
            CategoryEntry categoryEntry = ((CategoryLabel) row).entry;
            if (categoryEntry != null) {
                // Changes the Category object held in map, which later steps share.
                categoryEntry.category.setParentId(null);

                // Percent is the row's amount relative to the sum of its own type, so expense and
                // income percents are each scaled against their own total.
                if (((CategoryLabel) row).category.getType() == CategoryType.EXPENSE) {
                    expenseRows.add(
                            new CategoryLabel(
                                    categoryEntry,
                                    ((CategoryLabel) row).amount,
                                    ((CategoryLabel) row).currency,
                                    DateUtils.divide(
                                            ((CategoryLabel) row).amount,
                                            expenseSum
                                    ).multiply(ONE_HUNDRED)
                            )
                    );
                } else {
                    incomeRows.add(
                            new CategoryLabel(
                                    ((CategoryLabel) row).entry,
                                    ((CategoryLabel) row).amount,
                                    ((CategoryLabel) row).currency,
                                    DateUtils.divide(
                                            ((CategoryLabel) row).amount,
                                            incomeSum
                                    ).multiply(ONE_HUNDRED)
                            )
                    );
                }
            }
        }

        // Reversing puts incomes in descending order, while expenses stay ascending; chart entries
        // follow these orders.
        Collections.reverse(incomeRows);
        List incomeChart = toChartEntries(incomeRows);
        List expenseChart = toChartEntries(expenseRows);
        // Built after the loop, so placeholder categories added to map during it also get entries.
        ArrayMap entries = buildCategoryMap(map, members);
        ArrayList incomeItems = new ArrayList();
        ArrayList expenseItems = new ArrayList();
        categoryTotals = groupRowsByType(
                childTotalsByParent,
                entries,
                rateDate,
                incomeSum,
                expenseSum
        );

        // Both calls read categoryTotals, so it must be assigned first.
        appendWithChildren(
                categoryTotals,
                incomeItems,
                incomeRows
        );

        appendWithChildren(
                categoryTotals,
                expenseItems,
                expenseRows
        );

        // Each Totals bundles its type's sum, the parent-and-child rows and the chart entries,
        // which cover top-level rows only.
        expenses = new Totals(
                expenseSum,
                expenseItems,
                expenseChart
        );

        incomes = new Totals(
                incomeSum,
                incomeItems,
                incomeChart
        );
    }
}
