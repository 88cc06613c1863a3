/*
 * Model of a reply with a code and a data block. The data holds tender count and waybill strings,
 * a paged order list and a list of advert image URLs.
 */
package com.obvabex.index;

import java.util.List;

public class IndexBean {
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Arrives as a string, so callers must parse it before doing arithmetic.
         */
        private String tenderCounts;
        private String waybill;
        /**
         * Only the list inside the page object is modeled here; no page numbers are kept.
         */
        private OrderDtoPageInfoEntity orderDtoPageInfo;
        private List<AdvertDtoListEntity> advertDtoList;

        public String getTenderCounts() {
            return tenderCounts;
        }

        public String getWaybill() {
            return waybill;
        }

        public OrderDtoPageInfoEntity getOrderDtoPageInfo() {
            return orderDtoPageInfo;
        }

        public List<AdvertDtoListEntity> getAdvertDtoList() {
            return advertDtoList;
        }

        public static class OrderDtoPageInfoEntity {
            private List<ListEntity> list;

            public List<ListEntity> getList() {
                return list;
            }

            /**
             * Each order row holds id, order number, goods name, shipingNum with sizeUnit,
             * transport status, both cities, and car type, weight and number, all as strings.
             */
            public static class ListEntity {
                private String id;
                private String orderNum;
                private String goodsName;
                private String shipingNum;
                private String sizeUnit;
                /**
                 * Kept as a raw string; nothing here maps it to a label.
                 */
                private String orderTransStatus;
                private String outCity;
                private String receiveCity;
                private String carType;
                private String carWeight;
                private String carNum;

                public String getId() {
                    return id;
                }

                public String getOrderNum() {
                    return orderNum;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getShipingNum() {
                    return shipingNum;
                }

                public String getSizeUnit() {
                    return sizeUnit;
                }

                public String getOrderTransStatus() {
                    return orderTransStatus;
                }

                public String getOutCity() {
                    return outCity;
                }

                public String getReceiveCity() {
                    return receiveCity;
                }

                public String getCarType() {
                    return carType;
                }

                public String getCarWeight() {
                    return carWeight;
                }

                public String getCarNum() {
                    return carNum;
                }
            }
        }

        /**
         * Each advert holds only an image URL.
         */
        public static class AdvertDtoListEntity {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
