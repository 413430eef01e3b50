/*
 * Parcelable weather snapshot: WeatherBean wraps a single CurrentWeatherDTO that holds sky
 * condition strings, temperature, min, max and air quality. Writing a WeatherBean delegates to the
 * DTO's writeToParcel, and the DTO writes its fields in a fixed order that its Parcel constructor
 * reads back in the same order. Nullable Integer fields travel as a presence byte followed, only
 * when present, by the int value. The DTO also carries twenty public string fields that name sky
 * conditions; they are not parcelled and simply come back from their initializers.
 */
package com.evbedex.cleaner.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class WeatherBean implements Parcelable {

    private CurrentWeatherDTO currentWeather;

    public CurrentWeatherDTO getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(CurrentWeatherDTO currentWeather) {
        this.currentWeather = currentWeather;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the DTO's class name, which readParcelable uses together
        // with the class loader below to find CurrentWeatherDTO.CREATOR.
        dest.writeParcelable(this.currentWeather, flags);
    }

    /**
     * The no-arg constructor leaves currentWeather null until it is set.
     */
    public WeatherBean() {
    }

    public WeatherBean(Parcel in) {
        this.currentWeather = in.readParcelable(CurrentWeatherDTO.class.getClassLoader());
    }

    /**
     * The Parcelable framework locates this static field by name to rebuild WeatherBean instances
     * and arrays.
     */
    public static final Parcelable.Creator<WeatherBean> CREATOR = new Parcelable.Creator<WeatherBean>() {
        @Override
        public WeatherBean createFromParcel(Parcel source) {
            return new WeatherBean(source);
        }

        @Override
        public WeatherBean[] newArray(int size) {
            return new WeatherBean[size];
        }
    };

    @Keep
    public static class CurrentWeatherDTO implements Parcelable {

        //天气现象
        private String skycon;

        private String skyconType;

        //温度
        private Integer temperature;

        //当前天气标志
        //晴(白天)	                CLEAR_DAY
        //晴(夜间)	                CLEAR_NIGHT
        //晴间多云(白天)	            PARTLY_CLOUDY_DAY
        //晴间多云(夜间)	            PARTLY_CLOUDY_NIGHT
        //多云	                    CLOUDY
        //轻度雾霾	                    LIGHT_HAZE
        //中度雾霾	                    MODERATE_HAZE
        //重度雾霾	                    HEAVY_HAZE
        //小雨	                    LIGHT_RAIN
        //中雨	                    MODERATE_RAIN
        //大雨	                    HEAVY_RAIN
        //暴雨	                    STORM_RAIN
        //雾	                        FOG
        //小雪	                    LIGHT_SNOW
        //中雪	                    MODERATE_SNOW
        //大雪	                    HEAVY_SNOW
        //暴雪	                    STORM_SNOW
        //浮尘	                    DUST
        //沙尘	                    SAND
        //大风	                    WIND
        public String CLEAR_DAY = "CLEAR_DAY";
        /**
         * These instance strings hold their own names and are set by field initializers on every
         * construction, including unparceling; none of them is written to the parcel.
         */
        public String CLEAR_NIGHT = "CLEAR_NIGHT";
        public String PARTLY_CLOUDY_DAY = "PARTLY_CLOUDY_DAY";
        public String PARTLY_CLOUDY_NIGHT = "PARTLY_CLOUDY_NIGHT";
        public String CLOUDY = "CLOUDY";
        public String LIGHT_HAZE = "LIGHT_HAZE";
        public String MODERATE_HAZE = "MODERATE_HAZE";
        public String HEAVY_HAZE = "HEAVY_HAZE";
        public String LIGHT_RAIN = "LIGHT_RAIN";
        public String MODERATE_RAIN = "MODERATE_RAIN";
        public String HEAVY_RAIN = "HEAVY_RAIN";
        public String STORM_RAIN = "STORM_RAIN";
        public String FOG = "FOG";
        public String LIGHT_SNOW = "LIGHT_SNOW";
        public String MODERATE_SNOW = "MODERATE_SNOW";
        public String HEAVY_SNOW = "HEAVY_SNOW";
        public String STORM_SNOW = "STORM_SNOW";
        public String DUST = "DUST";
        public String SAND = "SAND";
        public String WIND = "WIND";

        //当前空气质量
        private Integer aqi;

        /**
         * min and max are nullable like temperature and aqi, and they are parcelled with the same
         * presence byte.
         */
        private Integer min;

        private Integer max;

        public Integer getAqi() {
            return aqi;
        }

        public Integer getMax() {
            return max;
        }

        public Integer getMin() {
            return min;
        }

        public String getSkycon() {
            return skycon;
        }

        public String getSkyconType() {
            return skyconType;
        }

        public Integer getTemperature() {
            return temperature;
        }

        public void setAqi(Integer aqi) {
            this.aqi = aqi;
        }

        public void setMax(Integer max) {
            this.max = max;
        }

        public void setMin(Integer min) {
            this.min = min;
        }

        public void setSkycon(String skycon) {
            this.skycon = skycon;
        }

        public void setSkyconType(String skyconType) {
            this.skyconType = skyconType;
        }

        public void setTemperature(Integer temperature) {
            this.temperature = temperature;
        }

        public CurrentWeatherDTO() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is skycon, skyconType, then temperature, min, max and aqi. For example,
         * temperature 25, min null, max 30 and aqi null write 1, 25, 0, 1, 30, 0 after the two
         * strings. Changing this order without changing the Parcel constructor to match corrupts
         * every field after the change.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.skycon);
            dest.writeString(this.skyconType);
            // The null check comes first because writeInt takes an int, and unboxing a null
            // Integer throws NullPointerException.
            if (this.temperature == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.temperature);
            }
            if (this.min == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.min);
            }
            if (this.max == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.max);
            }
            if (this.aqi == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.aqi);
            }
        }

        /**
         * Reads must mirror writeToParcel exactly: a 0 byte means the value was null and no int
         * follows, and any other byte means the next int is the value.
         */
        public CurrentWeatherDTO(Parcel in) {
            this.skycon = in.readString();
            this.skyconType = in.readString();
            // For the example above, byte 1 followed by 25 sets temperature, and byte 0 leaves min
            // null without consuming an int.
            if (in.readByte() == 0) {
                this.temperature = null;
            } else {
                this.temperature = in.readInt();
            }
            if (in.readByte() == 0) {
                this.min = null;
            } else {
                this.min = in.readInt();
            }
            if (in.readByte() == 0) {
                this.max = null;
            } else {
                this.max = in.readInt();
            }
            if (in.readByte() == 0) {
                this.aqi = null;
            } else {
                this.aqi = in.readInt();
            }
        }

        /**
         * Required by the Parcelable framework; WeatherBean's Parcel constructor reaches it
         * through the DTO's class loader.
         */
        public static final Parcelable.Creator<CurrentWeatherDTO> CREATOR = new Parcelable.Creator<CurrentWeatherDTO>() {
            @Override
            public CurrentWeatherDTO createFromParcel(Parcel source) {
                return new CurrentWeatherDTO(source);
            }

            @Override
            public CurrentWeatherDTO[] newArray(int size) {
                return new CurrentWeatherDTO[size];
            }
        };
    }
}
