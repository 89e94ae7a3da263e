plugins {
    id("multiloader-loader")
}
