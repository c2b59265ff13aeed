package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * The device part of every request (field 1). Fields: 1 deviceId, 2 fingerprint, 3 model, 4 product,
 * 5 sdkInt, 6 manufacturer, 7 gpuRenderer, 8 density (the float's bits as an int32; the runtime has no
 * float type), 9 screenWidth, 10 screenHeight, 11 macAddress.
 */
public final class AppHeader extends MessageMicro {
    private boolean deviceIdSet;
    private String deviceId = "";
    private boolean fingerprintSet;
    private String fingerprint = "";
    private boolean modelSet;
    private String model = "";
    private boolean productSet;
    private String product = "";
    private boolean sdkIntSet;
    private int sdkInt = 0;
    private boolean manufacturerSet;
    private String manufacturer = "";
    private boolean gpuRendererSet;
    private String gpuRenderer = "";
    private boolean densityBitsSet;
    private int densityBits = 0;
    private boolean screenWidthSet;
    private int screenWidth = 0;
    private boolean screenHeightSet;
    private int screenHeight = 0;
    private boolean macAddressSet;
    private String macAddress = "";
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setDeviceId(input.readString());
                    break;
                case 18:
                    setFingerprint(input.readString());
                    break;
                case 26:
                    setModel(input.readString());
                    break;
                case 34:
                    setProduct(input.readString());
                    break;
                case 40:
                    setSdkInt(input.readInt32());
                    break;
                case 50:
                    setManufacturer(input.readString());
                    break;
                case 58:
                    setGpuRenderer(input.readString());
                    break;
                case 64:
                    setDensityBits(input.readInt32());
                    break;
                case 72:
                    setScreenWidth(input.readInt32());
                    break;
                case 80:
                    setScreenHeight(input.readInt32());
                    break;
                case 90:
                    setMacAddress(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean hasDeviceId() {
        return deviceIdSet;
    }

    public AppHeader setDeviceId(String value) {
        deviceIdSet = true;
        deviceId = value;
        return this;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public boolean hasFingerprint() {
        return fingerprintSet;
    }

    public AppHeader setFingerprint(String value) {
        fingerprintSet = true;
        fingerprint = value;
        return this;
    }

    public String getModel() {
        return model;
    }

    public boolean hasModel() {
        return modelSet;
    }

    public AppHeader setModel(String value) {
        modelSet = true;
        model = value;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public boolean hasProduct() {
        return productSet;
    }

    public AppHeader setProduct(String value) {
        productSet = true;
        product = value;
        return this;
    }

    public int getSdkInt() {
        return sdkInt;
    }

    public boolean hasSdkInt() {
        return sdkIntSet;
    }

    public AppHeader setSdkInt(int value) {
        sdkIntSet = true;
        sdkInt = value;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public boolean hasManufacturer() {
        return manufacturerSet;
    }

    public AppHeader setManufacturer(String value) {
        manufacturerSet = true;
        manufacturer = value;
        return this;
    }

    public String getGpuRenderer() {
        return gpuRenderer;
    }

    public boolean hasGpuRenderer() {
        return gpuRendererSet;
    }

    public AppHeader setGpuRenderer(String value) {
        gpuRendererSet = true;
        gpuRenderer = value;
        return this;
    }

    public float getDensity() {
        return Float.intBitsToFloat(densityBits);
    }

    public boolean hasDensity() {
        return densityBitsSet;
    }

    public AppHeader setDensity(float value) {
        return setDensityBits(Float.floatToIntBits(value));
    }

    private AppHeader setDensityBits(int value) {
        densityBitsSet = true;
        densityBits = value;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public boolean hasScreenWidth() {
        return screenWidthSet;
    }

    public AppHeader setScreenWidth(int value) {
        screenWidthSet = true;
        screenWidth = value;
        return this;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public boolean hasScreenHeight() {
        return screenHeightSet;
    }

    public AppHeader setScreenHeight(int value) {
        screenHeightSet = true;
        screenHeight = value;
        return this;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean hasMacAddress() {
        return macAddressSet;
    }

    public AppHeader setMacAddress(String value) {
        macAddressSet = true;
        macAddress = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasDeviceId()) {
            output.writeString(1, getDeviceId());
        }
        if (hasFingerprint()) {
            output.writeString(2, getFingerprint());
        }
        if (hasModel()) {
            output.writeString(3, getModel());
        }
        if (hasProduct()) {
            output.writeString(4, getProduct());
        }
        if (hasSdkInt()) {
            output.writeInt32(5, getSdkInt());
        }
        if (hasManufacturer()) {
            output.writeString(6, getManufacturer());
        }
        if (hasGpuRenderer()) {
            output.writeString(7, getGpuRenderer());
        }
        if (hasDensity()) {
            output.writeInt32(8, densityBits);
        }
        if (hasScreenWidth()) {
            output.writeInt32(9, getScreenWidth());
        }
        if (hasScreenHeight()) {
            output.writeInt32(10, getScreenHeight());
        }
        if (hasMacAddress()) {
            output.writeString(11, getMacAddress());
        }
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasDeviceId()) {
            size += CodedOutputStreamMicro.computeStringSize(1, getDeviceId());
        }
        if (hasFingerprint()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getFingerprint());
        }
        if (hasModel()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getModel());
        }
        if (hasProduct()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getProduct());
        }
        if (hasSdkInt()) {
            size += CodedOutputStreamMicro.computeInt32Size(5, getSdkInt());
        }
        if (hasManufacturer()) {
            size += CodedOutputStreamMicro.computeStringSize(6, getManufacturer());
        }
        if (hasGpuRenderer()) {
            size += CodedOutputStreamMicro.computeStringSize(7, getGpuRenderer());
        }
        if (hasDensity()) {
            size += CodedOutputStreamMicro.computeInt32Size(8, densityBits);
        }
        if (hasScreenWidth()) {
            size += CodedOutputStreamMicro.computeInt32Size(9, getScreenWidth());
        }
        if (hasScreenHeight()) {
            size += CodedOutputStreamMicro.computeInt32Size(10, getScreenHeight());
        }
        if (hasMacAddress()) {
            size += CodedOutputStreamMicro.computeStringSize(11, getMacAddress());
        }
        cachedSize = size;
        return size;
    }

    public static AppHeader parseFrom(byte[] data) {
        return (AppHeader) new AppHeader().mergeFrom(data);
    }
}
