/*
 * Carries one page of follow-up records together with the paging metadata that came with it. The
 * list field holds this page's PatientFollowsVo rows. Most counters, such as row bounds, page
 * numbers, page size and total, are kept as Strings, and four flags are kept as booleans. Every
 * member is a plain getter or setter with no checks, so values are exactly what was stored, and
 * unset Strings and lists stay null. Two setter names are overloaded, and the argument type
 * decides whether the String field or the boolean field is written.
 */
package com.landatro.mobilemrb.ui.main.shijitan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing the whole object works only while every field value is serializable: the declared
 * types are String, boolean, List and the Serializable PatientFollowsVo, but a List implementation
 * that cannot be serialized would still make it fail.
 */
public class PageInfoOfpatientFollowsVo implements Serializable {
    /**
     * Numeric paging values such as endRow, startRow, pageNum and total are text, so callers parse
     * them and must handle null or non-numeric input themselves.
     */
    private String endRow;
    private String firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * isLastPage and isFirstPage each have a separate String counterpart, lastPage and firstPage,
     * and setting one never changes the other.
     */
    private boolean isLastPage;
    private boolean isFirstPage;
    private String lastPage;
    private List<PatientFollowsVo> list;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String navigatePages;
    private List<Integer> navigatepageNums;
    private String nextPage;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String prePage;
    private String size;
    private String startRow;
    private String total;

    public String getEndRow() {
        return endRow;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public List<PatientFollowsVo> getList() {
        return list;
    }

    public String getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public String getNavigateLastPage() {
        return navigateLastPage;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getSize() {
        return size;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Returns the boolean flag, while getFirstPage returns the unrelated String field.
     */
    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * This boolean overload writes isLastPage, and the String overload further down writes
     * lastPage, so the argument's compile-time type picks the field.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setList(List<PatientFollowsVo> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(String navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(String navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(String navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Follows the same overload rule as setLastPage: a boolean argument lands in isFirstPage and a
     * String in firstPage.
     */
    public void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }
}
