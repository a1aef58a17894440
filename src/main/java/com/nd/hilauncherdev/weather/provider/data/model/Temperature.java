package com.nd.hilauncherdev.weather.provider.data.model;

import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

/**
 * 温度类
 */
public class Temperature {

    /**
     * Both values start at 1000.0F, which getDisplayValue shows as 1000 until they are set.
     */
    private float celsius = 1000.0F;
    private float fahrenheit = 1000.0F;

    public void reset() {
    }

    /**
     * Create a new Temperature object
     * 
     * @return a new Temperature object
     */
    public static Temperature create() {
        return new Temperature();
    }

    /**
     * Create a Temperature with celsius and fahrenheit
     * 
     * @param celsius
     *            Temperature in celsius
     * @param fahrenheit
     *            Temperature in fahrenheit
     * @return a Temperature object
     */
    public static Temperature of(float celsius, float fahrenheit) {
        // The two values are stored as given, and nothing checks that they describe the same
        // temperature.
        Temperature temperature = create();        
        temperature.celsius = celsius;
        temperature.fahrenheit = fahrenheit;
        return temperature;
    }

    /**
     * Get celsius temperature
     * 
     * @return the celsius temperature
     */
    public float getCelsius() {
        return celsius;
    }

    /**
     * Set celsius temperature
     * 
     * @param celsius
     *            the celsius temperature
     */
    public void setCelsius(float celsius) {
        this.celsius = celsius;
    }

    /**
     * Get fahrenheit temperature
     * 
     * @return the fahrenheit temperature
     */
    public float getFahrenheit() {
        return fahrenheit;
    }

    /**
     * Set fahrenheit temperature
     * 
     * @param fahrenheit
     *            the fahrenheit temperature
     */
    public void setFahrenheit(float fahrenheit) {
        this.fahrenheit = fahrenheit;
    }
    

    public int getDisplayValue() {
    	int temp = TemperatureUnit.UNIT_CELSIUS; 
    	// Picks the field for the process-wide unit. Math.rint rounds halves to even, so 20.5
    	// gives 20 and 21.5 gives 22.
    	if (temp == TemperatureUnit.getUnit()) {
    		return (int) Math.rint(celsius);
    	}
    	return (int) Math.rint(fahrenheit);
    }
    
    /**
     * Convert celsius to fahrenheit
     * 
     * @param celsius
     *            the Temperature in celsius
     * @return the corresponding Temperature in fahrenheit
     */
    public static Float celsiusToFahrenheit(Float celsius) {
        // E.g. 20 gives 68. A null argument throws on unboxing.
        return (1.8f * celsius + 32);
    }

    /**
     * Convert Fahrenheit to celsius
     * 
     * @param fahrenheit
     *            the Temperature in fahrenheit
     * @return the corresponding Temperature in celsius
     */
    public static Float fahrenheitToCelsius(Float fahrenheit) {
        // E.g. 68 gives 20, within float rounding.
        return (fahrenheit - 32) / 1.8f;
    }

}
