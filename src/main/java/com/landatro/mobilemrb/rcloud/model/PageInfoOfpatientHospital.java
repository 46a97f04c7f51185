/*
 * Holds one page of hospital results together with the paging details that came with it. Numeric
 * paging values are kept as Strings, the page's entries as a list of hospital items, and the page
 * numbers offered for navigation as a list of Integers. Four booleans mark the page's position.
 * The accessors only read and write fields, so no value is computed from or checked against
 * another.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;
import java.util.List;

public class PageInfoOfpatientHospital implements Serializable {

    /**
     * Row, page and count values are Strings, and no arithmetic is done on them. Nothing checks,
     * for example, that endRow minus startRow plus one equals size, or that pageNum lies between 1
     * and pages.
     */
    private String endRow;
    private String firstPage;
    private String lastPage;
    private List<HospitalInfoVo> list;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String navigatePages;
    /**
     * The only numeric list; it is stored and returned by reference and is null until set.
     */
    private List<Integer> navigatepageNums;
    private String nextPage;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String prePage;
    private String size;
    private String startRow;
    private String total;
    /**
     * The four boolean flags default to false. isFirstPage and isLastPage sit beside the String
     * fields firstPage and lastPage, which are separate values.
     */
    private boolean isFirstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isLastPage;

    public String getEndRow() {
        return this.endRow;
    }

    public String getFirstPage() {
        return this.firstPage;
    }

    public String getLastPage() {
        return this.lastPage;
    }

    public List<HospitalInfoVo> getList() {
        return this.list;
    }

    public String getNavigateFirstPage() {
        return this.navigateFirstPage;
    }

    public String getNavigateLastPage() {
        return this.navigateLastPage;
    }

    public String getNavigatePages() {
        return this.navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return this.navigatepageNums;
    }

    public String getNextPage() {
        return this.nextPage;
    }

    public String getPageNum() {
        return this.pageNum;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getPages() {
        return this.pages;
    }

    public String getPrePage() {
        return this.prePage;
    }

    public String getSize() {
        return this.size;
    }

    public String getStartRow() {
        return this.startRow;
    }

    public String getTotal() {
        return this.total;
    }

    /**
     * Returns the boolean isFirstPage, while getFirstPage above returns the unrelated String
     * firstPage.
     */
    public boolean isFirstPage() {
        return this.isFirstPage;
    }

    public boolean isHasNextPage() {
        return this.hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return this.hasPreviousPage;
    }

    public boolean isLastPage() {
        return this.isLastPage;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    /**
     * Overloaded with setFirstPage(boolean) further down, and the argument's static type picks the
     * field. A String writes firstPage and a boolean writes isFirstPage. setFirstPage(null)
     * resolves to this String overload, because a primitive boolean cannot take null.
     */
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
     * Overloaded with setLastPage(String) at the end of the class. This boolean form writes
     * isLastPage, while the String form writes lastPage.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setList(List<HospitalInfoVo> list) {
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
     * The boolean overload that writes isFirstPage, read back through isFirstPage().
     */
    public void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    /**
     * The String overload that writes lastPage, read back through getLastPage().
     */
    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }
}
