/*
 * Holds air report data decoded from JSON: a list of devices, each with its measurement periods,
 * and each period with totals, rankings and a detail of trend points. Every nested class is
 * Serializable, so the whole report can be serialized as one object.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 空气报表：每台设备各统计周期的数据。JSON 中的数值可以为 null，故数值字段都是基本类型（null 时为 0）。
 */
public class AirStatementsDeviceStatuses implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One entry per device, identified by deviceMac.
     */
    public ArrayList<AirStatementsDeviceStatusesDataBean> deviceStatuses;

    /** 一台设备 */
    public static class AirStatementsDeviceStatusesDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String deviceMac;
        public List<AirStatementMeasurementPeriodses> measurementPeriodses;
    }

    /** 一个统计周期（日 yyyyMMdd、周 yyyyww、月 yyyyMM） */
    public static class AirStatementMeasurementPeriodses implements Serializable {

        private static final long serialVersionUID = 1L;

        public String time;
        public String airConditionName;
        public String airConditionType;
        /**
         * A 0 here may be a real zero or a null from the JSON.
         */
        public float totalTime;
        public float totalPowerConsumption;
        public float averagePowerConsumption;
        public float sameCityAveragePowerConsumption;
        public float comfort;
        public float synthesisRank;
        public float synthesisRankPercent;
        public AirStatementDetail detail;
    }

    /** 周期内的温度、湿度和空气质量走势 */
    public static class AirStatementDetail implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Three separate lists of time-stamped points, one each for temperature, humidity and air
         * quality.
         */
        public ArrayList<AirStatementTemeratureTrend> temperatureTrends;
        public ArrayList<AirStatementHumidityTrends> humidityTrends;
        public ArrayList<AirStatementAirQualityTrends> airQualityTrends;
    }

    public static class AirStatementTemeratureTrend implements Serializable {

        private static final long serialVersionUID = 1L;

        public String time;
        public double temperature;
    }

    public static class AirStatementHumidityTrends implements Serializable {

        private static final long serialVersionUID = 1L;

        public String time;
        public double humidity;
    }

    /** airQuality 为 1..4 的等级 */
    public static class AirStatementAirQualityTrends implements Serializable {

        private static final long serialVersionUID = 1L;

        public String time;
        public int airQuality;
    }
}
